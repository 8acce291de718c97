/*
 * Constant key names for a limit state and flag, plus the zero-valued none state.
 */
package onlyid.constants;

public interface OaIdStateKeys {
	String limitStateKey = "oa_id_limit_state";
	int limitStateNone = 0;

	String flagKey = "oa_id_flag";
}
