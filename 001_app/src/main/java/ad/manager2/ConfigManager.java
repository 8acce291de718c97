package ad.manager2;

public class ConfigManager {
	private boolean debug;
	private boolean clearBackground;
	private boolean xhlyEnabled;
	private int initializedSdks;
	/**
	 * Stays 0, with debug false, until setConfig is called.
	 */
	private int platId = 0;

	public int getPlatId() {
		return platId;
	}

	public void setConfig(int platId, boolean isDebug) {
		this.platId = platId;
		this.debug = isDebug;
	}

	/**
	 * An ad network's SDK finished its init (Honor) or was asked to (OPPO, which loads its config
	 * right after); the count says how many have started.
	 */
	public void onSdkInitialized() {
		initializedSdks++;
	}

	public void load() {
		onSdkInitialized();
	}

	public boolean isDebug() {
		return debug;
	}

	/**
	 * Other names callers use for the debug switch; debug logging follows it.
	 */
	public boolean isDebugMode() {
		return debug;
	}

	public boolean isDebugEnabled() {
		return debug;
	}

	public boolean isDebugLogEnabled() {
		return debug;
	}

	public boolean isLogEnabled() {
		return debug;
	}

	/**
	 * Whether a card's background is reset to transparent when it is detached.
	 */
	public boolean isClearBackground() {
		return clearBackground;
	}

	public void setClearBackground(boolean clearBackground) {
		this.clearBackground = clearBackground;
	}

	/**
	 * Which interaction-report channel DSP ads use: "xhlyapi" when on, "xxlyapi" when off.
	 */
	public boolean isXhlyEnabled() {
		return xhlyEnabled;
	}

	public void setXhlyEnabled(boolean xhlyEnabled) {
		this.xhlyEnabled = xhlyEnabled;
	}
}
