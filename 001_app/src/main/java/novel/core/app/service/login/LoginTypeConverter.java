package novel.core.app.service.login;

/**
 * Turns a login type into the platform the session stores: 0 and 1 become 0, 2 and 3 become 1,
 * 4 becomes 2, 7 becomes 3; other types stay as they are.
 */
public class LoginTypeConverter {
    public static int convert(int type) {
        switch (type) {
            case 0:
            case 1:
                return 0;
            case 2:
            case 3:
                return 1;
            case 4:
                return 2;
            case 7:
                return 3;
            default:
                return type;
        }
    }
}
