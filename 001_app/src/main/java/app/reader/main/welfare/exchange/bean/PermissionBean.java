package app.reader.main.welfare.exchange.bean;

/**
 * One page's permission entry, as served under the page's name.
 */
public class PermissionBean {
}
