// The app API replacement's users and devices, in memory: logins, tokens, coins, balance, purchases, records.
package stubs.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/**
 * The app API replacement's users, kept in memory while it runs. A request speaks for the account
 * its token names, else for the one its device is signed in to, else for the device's own guest
 * account. A login signs the device in to the phone's or WeChat's account (made on first login
 * from the guest account, which keeps what the device had).
 */
public class AppUsers {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static class Progress {
        public int bookId;
        public int chapterId;
        public String chapterName;
        public long time;
    }

    public static class Record {
        public String kind;
        public String title;
        public int amount;
        public int bookId;
        public int chapterId;
        public String time;
    }

    public static class Account {
        public int id;
        public String userId;
        public String token = "";
        public String phone = "";
        public String wechatId = "";
        public String qqId = "";
        public int coins;
        public int balance;
        public String vipEnd = "";
        public final Set<Integer> bought = new HashSet<>();
        /** Chapters unlocked by reward videos; the chapter last offered for one, and the paid chapters' videos. */
        public final Set<Integer> unlocked = new HashSet<>();
        public int offeredBookId;
        public int offeredChapterId;
        public int videoUnlocks;
        public final Set<Integer> autoBuyBooks = new HashSet<>();
        public final Set<Integer> readBooks = new HashSet<>();
        public final TreeSet<LocalDate> signDays = new TreeSet<>();
        public LocalDate signCycleStart;
        public final Map<Integer, Progress> shelf = new LinkedHashMap<>();
        public final List<Record> records = new ArrayList<>();
        public final Map<String, String> pushTokens = new HashMap<>();
        public int listenSeconds;
        public int raffleDraws;
        public String lastDrawTime = "";
        /** When each benefit reward (by its key) was last claimed. */
        public final Map<String, String> claimed = new HashMap<>();
        public final String created = now();

        public boolean isLoggedIn() {
            return !phone.isEmpty() || !wechatId.isEmpty() || !qqId.isEmpty();
        }

        /**
         * Adds coins (kind "coins") or balance (kind "balance"); a negative amount spends.
         */
        public void add(String kind, String title, int amount, int bookId, int chapterId) {
            if ("coins".equals(kind)) {
                coins += amount;
            } else if ("balance".equals(kind)) {
                balance += amount;
            }
            Record record = new Record();
            record.kind = kind;
            record.title = title;
            record.amount = amount;
            record.bookId = bookId;
            record.chapterId = chapterId;
            record.time = now();
            records.add(0, record);
        }
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private final AppData data;
    private final Map<String, Account> byDevice = new HashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private final Map<String, Account> byLogin = new HashMap<>();
    private final Map<String, String> phoneCodes = new HashMap<>();
    private int nextId = 10001;

    AppUsers(AppData data) {
        this.data = data;
    }

    static String device(Map<String, String> params) {
        for (String name : new String[]{"deviceId", "androidId", "oaid"}) {
            String value = params.get(name);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return "";
    }

    Account accountFor(Map<String, String> params) {
        Account account = byToken.get(params.get("token"));
        if (account != null) {
            return account;
        }
        return byDevice.computeIfAbsent(device(params), device -> newAccount());
    }

    private Account newAccount() {
        Account account = new Account();
        account.id = nextId++;
        account.userId = String.valueOf(account.id);
        account.coins = data.setting("newUserCoins", 0);
        account.balance = data.setting("newUserBalance", 0);
        return account;
    }

    /**
     * Makes and keeps a code for the phone, as the SMS gateway would send it.
     */
    public String sendCode(String phone) {
        String code = String.format("%06d", Math.abs(UUID.randomUUID().hashCode()) % 1000000);
        phoneCodes.put(phone, code);
        System.out.println("app api: login code for " + phone + " is " + code);
        return code;
    }

    public boolean checkCode(String phone, String code) {
        return code != null && code.equals(phoneCodes.get(phone));
    }

    /**
     * Signs the device in to the account of this login ("phone:...", "wechat:..."), made from the
     * device's current account on the first login, and gives it a token.
     */
    Account login(Map<String, String> params, Account current, String login) {
        Account account = byLogin.get(login);
        if (account == null) {
            account = current.isLoggedIn() ? newAccount() : current;
            byLogin.put(login, account);
        }
        if (account.token.isEmpty()) {
            account.token = UUID.randomUUID().toString().replace("-", "");
            byToken.put(account.token, account);
        }
        byDevice.put(device(params), account);
        return account;
    }

    /**
     * Signs the device out: it speaks for a new guest account from then on.
     */
    void logout(Map<String, String> params, Account current) {
        byToken.remove(current.token);
        current.token = "";
        byDevice.put(device(params), newAccount());
    }
}
