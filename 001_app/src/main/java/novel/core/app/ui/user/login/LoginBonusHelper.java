package novel.core.app.ui.user.login;

import novel.core.app.service.login.LoginTypeConverter;

/**
 * The bus code that announces a login of a platform to the pages that reward it (100, 102, 104,
 * 105); 0 for a type that has none.
 */
public class LoginBonusHelper {
    private static final int[] CODES = {100, 102, 104, 105};

    public static int getBonusId(int type) {
        int platform = LoginTypeConverter.convert(type);
        if (platform < 0 || platform >= CODES.length) {
            return 0;
        }
        return CODES[platform];
    }
}
