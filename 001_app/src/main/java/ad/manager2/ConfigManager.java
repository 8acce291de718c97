package ad.manager2;

public class ConfigManager {
	private boolean debug;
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
}
