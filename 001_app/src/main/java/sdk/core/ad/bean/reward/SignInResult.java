package sdk.core.ad.bean.reward;

/**
 * Answer to a sign-in made by watching a video; its caller only needs to know it succeeded.
 */
public class SignInResult {
}
