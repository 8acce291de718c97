package ad.manager2;

public class ConfigManager {
	private boolean debug;
	private boolean clearBackground;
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

	public boolean isDebug() {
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
}
