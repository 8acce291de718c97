// The app API replacement's user paths: login, account, VIP, sign-in, raffle, exchanges, records, push, shelf.
package stubs.server;

import stubs.server.AppApiServer.ApiError;
import stubs.server.AppApiServer.Call;
import stubs.server.AppData.Book;
import stubs.server.AppUsers.Account;
import stubs.server.AppUsers.Progress;
import stubs.server.AppUsers.Record;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

/**
 * The app API replacement's users: login by phone code, WeChat code or QQ, the account (coins,
 * balance, VIP), the seven-day sign-in and the cash raffle by settings.json, exchanges, the records
 * these make, the benefit tasks and their rewards, push tokens, and the books the server hands to
 * the shelf with their progress.
 */
public class UserRoutes implements AppApiServer.Routes {
    private static final String UC = "/goway/uc/app";
    private static final String ACT = "/goway/act/app";
    private static final String SHELF = "/goway/goread/app/shelf";
    private static final String BOX = "挖宝宝箱";

    private AppData data;
    private AppUsers users;
    private final Random random = new Random();

    @Override
    public void mount(AppApiServer server) {
        data = server.data;
        users = server.users;
        server.route(UC + "/user/pcode/send", this::sendCode);
        server.route(UC + "/user/login/loginByPhone", this::loginByPhone);
        server.route(UC + "/user/login/loginByWechatCode", call -> login(call, "wechat", call.get("code")));
        server.route(UC + "/user/login/loginByQQ", call -> login(call, "qq", call.get("openId")));
        server.route(UC + "/user/login/logout", this::logout);
        server.route(UC + "/user/bind/checkBind", this::binds);
        server.route(UC + "/user/push/reportToken", this::pushToken);
        server.route(UC + "/account/getAccount", call -> account(call.account));
        server.route("/assemble/app/read/getVipInfo", this::vipInfo);
        server.route(ACT + "/coinVip/exchange", this::exchangeVip);
        server.route(ACT + "/coinsExc/exchange", this::exchangeCoins);
        server.route(ACT + "/sevenSignin/getConf", call -> signData(call.account));
        server.route(ACT + "/sevenSignin/award", this::sign);
        server.route(ACT + "/sevenSignin/checkPatchVideoCB", this::patchSign);
        server.route(ACT + "/assemble/getAppCfg", this::appConfig);
        server.route(ACT + "/cashRaffle/getConfInfo", this::raffleConfig);
        server.route(ACT + "/cashRaffle/draw", this::raffleDraw);
        server.route("/goway/ads/app/vip/getUserRcdList", call -> records(call, "vip"));
        server.route(UC + "/account/getYBRechargeList", call -> records(call, "recharge"));
        server.route("/assemble/app/asset/getBookList", this::spentBooks);
        server.route("/assemble/app/asset/getBookDetailList", this::spentChapters);
        server.route(UC + "/withdraw/order/list", call -> records(call, "withdraw"));
        server.route("/goway/benefit/app/account/getBillList", this::bills);
        server.route("/goway/benefit/app/assemble/getWelfareCfg", this::welfareConfig);
        server.route("/goway/benefit/app/reward/distribute", this::distribute);
        server.route(SHELF + "/v4/getBookList", call -> shelve(call, call.get("bookId")));
        server.route(SHELF + "/v4/getDftOpen", call -> shelve(call, call.get("bookId")));
        server.route(SHELF + "/v4/pullBook", this::pullBook);
        server.route("/goway/uland/app/cloudyShelf/query", this::cloudShelf);
    }

    private Object sendCode(Call call) {
        String phone = call.get("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(1, "手机号不正确");
        }
        users.sendCode(phone);
        return null;
    }

    private Object loginByPhone(Call call) {
        String phone = call.get("phone");
        if (!users.checkCode(phone, call.get("code"))) {
            throw new ApiError(1, "验证码不正确");
        }
        return login(call, "phone", phone);
    }

    private Object login(Call call, String kind, String id) {
        if (id.isEmpty()) {
            throw new ApiError(1, "登录失败");
        }
        Account account = users.login(call.params, call.account, kind + ":" + id);
        if ("phone".equals(kind)) {
            account.phone = id;
        } else if ("wechat".equals(kind)) {
            account.wechatId = id;
        } else {
            account.qqId = id;
        }
        return userInfo(account);
    }

    private Map<String, Object> userInfo(Account account) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", account.id);
        user.put("userId", account.userId);
        user.put("phone", account.phone);
        user.put("token", account.token);
        user.put("status", 1);
        user.put("isBind", account.isLoggedIn() ? 1 : 0);
        user.put("wechatId", account.wechatId);
        user.put("wechatNickName", account.wechatId.isEmpty() ? "" : "微信用户" + account.id);
        return user;
    }

    private Object logout(Call call) {
        if (!call.account.isLoggedIn()) {
            throw new ApiError(1, "未登录");
        }
        users.logout(call.params, call.account);
        return null;
    }

    private Object binds(Call call) {
        Map<String, Object> binds = new LinkedHashMap<>();
        binds.put("isBind", call.account.phone.isEmpty() ? 0 : 1);
        binds.put("phone", call.account.phone);
        binds.put("isBindWechat", call.account.wechatId.isEmpty() ? 0 : 1);
        return binds;
    }

    private Object pushToken(Call call) {
        if (call.get("pushId").isEmpty()) {
            throw new ApiError(1, "no push id");
        }
        call.account.pushTokens.put(call.get("pushType"), call.get("pushId"));
        return null;
    }

    private Map<String, Object> account(Account account) {
        Map<String, Object> info = userInfo(account);
        info.put("coins", account.coins);
        info.put("balance", account.balance);
        info.put("amount", account.balance);
        info.put("readVipEndTime", account.vipEnd);
        return info;
    }

    private boolean isVip(Account account) {
        return !account.vipEnd.isEmpty() && !LocalDate.parse(account.vipEnd).isBefore(LocalDate.now());
    }

    private Object vipInfo(Call call) {
        Map<String, Object> vip = new LinkedHashMap<>();
        vip.put("readVipStatus", isVip(call.account) ? 1 : 0);
        vip.put("readVipEndTime", call.account.vipEnd);
        vip.put("allVipEndTime", call.account.vipEnd);
        return vip;
    }

    private JsonObject offer(String setting, int id) {
        if (data.settings.has(setting)) {
            for (JsonElement item : data.settings.getAsJsonArray(setting)) {
                if (item.getAsJsonObject().get("id").getAsInt() == id) {
                    return item.getAsJsonObject();
                }
            }
        }
        throw new ApiError(1, "no such offer");
    }

    private void spendCoins(Account account, int coins, String title) {
        if (account.coins < coins) {
            throw new ApiError(2, "金币不足");
        }
        account.add("coins", title, -coins, 0, 0);
    }

    /**
     * Coins for VIP days, by the settings' offer; the days add to a VIP still running.
     */
    private Object exchangeVip(Call call) {
        JsonObject offer = offer("vipExchange", call.getInt("configId", 0));
        Account account = call.account;
        int days = offer.get("days").getAsInt();
        spendCoins(account, offer.get("coins").getAsInt(), "兑换会员" + days + "天");
        LocalDate from = isVip(account) ? LocalDate.parse(account.vipEnd) : LocalDate.now().minusDays(1);
        account.vipEnd = from.plusDays(days).toString();
        account.add("vip", "会员" + days + "天", days, 0, 0);
        return vipInfo(call);
    }

    private Object exchangeCoins(Call call) {
        JsonObject offer = offer("coinExchange", call.getInt("id", 0));
        int balance = offer.get("balance").getAsInt();
        spendCoins(call.account, offer.get("coins").getAsInt(), "兑换" + balance + "阅币");
        call.account.add("balance", "金币兑换", balance, 0, 0);
        return account(call.account);
    }

    /**
     * The seven-day cycle that holds today: it starts on the first sign-in and again after seven
     * days.
     */
    private LocalDate cycleStart(Account account) {
        LocalDate today = LocalDate.now();
        if (account.signCycleStart == null || today.isAfter(account.signCycleStart.plusDays(6))) {
            account.signCycleStart = today;
        }
        return account.signCycleStart;
    }

    private int[] signCoins() {
        JsonArray coins = data.settings.getAsJsonObject("signIn").getAsJsonArray("coins");
        int[] values = new int[coins.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = coins.get(i).getAsInt();
        }
        return values;
    }

    /**
     * Status of each day: 1 signed, 2 today and not yet signed, 3 missed (can be patched), 0 to come.
     * The days give coins only (no VIP amount); levelId is the day of the cycle that today is.
     */
    private Object signData(Account account) {
        JsonObject config = data.settings.getAsJsonObject("signIn");
        LocalDate start = cycleStart(account);
        LocalDate today = LocalDate.now();
        int level = (int) (today.toEpochDay() - start.toEpochDay()) + 1;
        int[] coins = signCoins();
        List<Map<String, Object>> prizes = new ArrayList<>();
        for (int i = 0; i < coins.length; i++) {
            LocalDate day = start.plusDays(i);
            Map<String, Object> prize = new LinkedHashMap<>();
            prize.put("id", i + 1);
            prize.put("type", 0);
            prize.put("unit", 0);
            prize.put("amount", 0);
            prize.put("coins", coins[i]);
            prize.put("status", account.signDays.contains(day) ? 1 : day.equals(today) ? 2 : day.isBefore(today) ? 3 : 0);
            prize.put("levelId", level);
            prize.put("signWay", 1);
            prizes.add(prize);
        }
        Map<String, Object> sign = new LinkedHashMap<>();
        sign.put("id", config.get("id").getAsInt());
        sign.put("levelId", level);
        sign.put("source", config.get("source").getAsInt());
        sign.put("prizes", prizes);
        return sign;
    }

    private Object signDay(Account account, LocalDate day, String title) {
        int index = (int) (day.toEpochDay() - cycleStart(account).toEpochDay());
        int[] coins = signCoins();
        if (index < 0 || index >= coins.length || day.isAfter(LocalDate.now())) {
            throw new ApiError(1, "不能签到");
        }
        if (!account.signDays.add(day)) {
            throw new ApiError(1, "已签到");
        }
        account.add("coins", title, coins[index], 0, 0);
        return signData(account);
    }

    private Object sign(Call call) {
        return signDay(call.account, LocalDate.now(), "签到");
    }

    private Object patchSign(Call call) {
        LocalDate day = cycleStart(call.account).plusDays(call.getInt("prizeId", 0) - 1);
        if (!day.isBefore(LocalDate.now())) {
            throw new ApiError(1, "不能补签");
        }
        return signDay(call.account, day, "补签");
    }

    /**
     * The app's activity config (settings "appCfg"), with this user's part filled in: the raffle's
     * activation (the account's start), draws and last draw, and today's sign-in prize.
     */
    private Object appConfig(Call call) {
        Account account = call.account;
        JsonObject config = data.settings.getAsJsonObject("appCfg").deepCopy();
        JsonObject raffle = config.getAsJsonObject("cash_raffle_cfg");
        raffle.addProperty("activateTime", account.created);
        raffle.addProperty("drawnCnt", account.raffleDraws);
        raffle.addProperty("lastDrawTime", account.lastDrawTime);
        int index = (int) (LocalDate.now().toEpochDay() - cycleStart(account).toEpochDay());
        JsonObject prize = new JsonObject();
        prize.addProperty("coins", signCoins()[index]);
        JsonObject readAge = new JsonObject();
        readAge.add("todayPrize", prize);
        config.add("continueReadAge", readAge);
        JsonObject waBao = config.getAsJsonObject("waBaoCfg");
        waBao.addProperty("times", Math.max(0, waBao.get("times").getAsInt() - boxesToday(account)));
        return config;
    }

    /** A treasure box opened: the settings' coins, as an earnings row; it counts against the day's boxes. */
    private Object openBox(Call call) {
        int coins = data.setting("waBaoCoins", 0);
        call.account.add("coins", BOX, coins, 0, 0);
        Map<String, Object> reward = new LinkedHashMap<>();
        reward.put("rewardType", 2);
        reward.put("rewardAmount", coins);
        reward.put("amountDesc", "+" + coins + "金币");
        return reward;
    }

    private long boxesToday(Account account) {
        String today = LocalDate.now().toString();
        return account.records.stream().filter(record -> BOX.equals(record.title) && record.time.startsWith(today)).count();
    }

    private Object raffleConfig(Call call) {
        JsonObject raffle = data.settings.getAsJsonObject("raffle");
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("prizeList", raffle.get("prizes"));
        config.put("drawnCnt", call.account.raffleDraws);
        config.put("totalCnt", raffle.get("totalCnt").getAsInt());
        return config;
    }

    /**
     * Draws a prize by the settings' weights and adds its coins, while draws are left; the prize
     * carries its description (de) for the result dialog.
     */
    private Object raffleDraw(Call call) {
        JsonObject raffle = data.settings.getAsJsonObject("raffle");
        Account account = call.account;
        if (account.raffleDraws >= raffle.get("totalCnt").getAsInt()) {
            throw new ApiError(1, "抽奖次数已用完");
        }
        JsonArray prizes = raffle.getAsJsonArray("prizes");
        int total = 0;
        for (JsonElement prize : prizes) {
            total += prize.getAsJsonObject().get("weight").getAsInt();
        }
        int pick = random.nextInt(total);
        JsonObject won = null;
        for (JsonElement prize : prizes) {
            won = prize.getAsJsonObject();
            pick -= won.get("weight").getAsInt();
            if (pick < 0) {
                break;
            }
        }
        account.raffleDraws++;
        account.lastDrawTime = AppUsers.now();
        int coins = won.get("amount").getAsInt();
        account.add("coins", "抽奖 " + won.get("name").getAsString(), coins, 0, 0);
        Map<String, Object> prize = new LinkedHashMap<>();
        prize.put("id", won.get("id").getAsInt());
        prize.put("name", won.get("name").getAsString());
        prize.put("amount", coins);
        prize.put("de", "恭喜获得" + won.get("name").getAsString());
        Map<String, Object> state = new LinkedHashMap<>();
        state.put("cashAmount", account.coins);
        state.put("drawnCnt", account.raffleDraws);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("prize", prize);
        result.put("userState", state);
        return result;
    }

    private List<Record> kind(Account account, String kind) {
        return account.records.stream().filter(record -> {
            switch (kind) {
                case "recharge":
                    return "balance".equals(record.kind) && record.amount > 0;
                case "spent":
                    return "balance".equals(record.kind) && record.amount < 0;
                default:
                    return kind.equals(record.kind);
            }
        }).collect(Collectors.toList());
    }

    private Map<String, Object> row(Record record) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("key", record.title + " " + (record.amount > 0 ? "+" : "") + record.amount + " " + record.time);
        row.put("title", record.title);
        row.put("amount", (record.amount > 0 ? "+" : "") + record.amount);
        row.put("time", record.time);
        return row;
    }

    private Object records(Call call, String kind) {
        return AppData.page(kind(call.account, kind).stream().map(this::row).collect(Collectors.toList()),
                call.getInt("page", 1), call.getInt("psize", 20));
    }

    /**
     * The books the balance was spent on, one row a book with what it cost.
     */
    private Object spentBooks(Call call) {
        Map<Integer, Integer> spent = new LinkedHashMap<>();
        for (Record record : kind(call.account, "spent")) {
            spent.merge(record.bookId, -record.amount, Integer::sum);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : spent.entrySet()) {
            Book book = data.book(entry.getKey());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("key", (book == null ? "" : "《" + book.name + "》 ") + entry.getValue() + "阅币");
            row.put("bookId", entry.getKey());
            row.put("bookName", book == null ? "" : book.name);
            row.put("title", book == null ? "" : book.name);
            row.put("amount", "-" + entry.getValue());
            row.put("bookState", book == null ? 0 : book.full);
            row.put("status", 0);
            rows.add(row);
        }
        return AppData.page(rows, call.getInt("page", 1), call.getInt("psize", 20));
    }

    private Object spentChapters(Call call) {
        int bookId = call.getInt("bookId", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Record record : kind(call.account, "spent")) {
            if (record.bookId == bookId) {
                Map<String, Object> row = row(record);
                row.put("id", record.chapterId);
                rows.add(row);
            }
        }
        return AppData.page(rows, call.getInt("page", 1), call.getInt("psize", 20));
    }

    /**
     * The coins earned and spent, newest first.
     */
    private Object bills(Call call) {
        return kind(call.account, "coins").stream().map(record -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("title", record.title);
            row.put("amountDesc", (record.amount > 0 ? "+" : "") + record.amount + "金币");
            row.put("time", record.time);
            return row;
        }).collect(Collectors.toList());
    }

    /**
     * The benefit tasks of the settings ("welfare": the reading-time task 7, the box 13) as one block
     * of acts, each with its extra as the taskExtra text and, for each reward, when this user last claimed it.
     */
    private Object welfareConfig(Call call) {
        JsonArray acts = new JsonArray();
        for (JsonElement item : data.settings.getAsJsonArray("welfare")) {
            JsonObject act = item.getAsJsonObject().deepCopy();
            JsonObject extra = act.remove("extra").getAsJsonObject();
            for (JsonElement reward : extra.getAsJsonArray("list")) {
                JsonElement key = reward.getAsJsonObject().get("key");
                if (key != null) {
                    reward.getAsJsonObject().addProperty("lastTime", call.account.claimed.getOrDefault(key.getAsString(), ""));
                }
            }
            act.addProperty("taskExtra", extra.toString());
            acts.add(act);
        }
        JsonObject block = new JsonObject();
        block.add("actList", acts);
        return Map.of("blockList", List.of(block));
    }

    /**
     * Credits the coins of a benefit reward (by its key), refused until its act's interval has passed
     * since this user's last claim; a claim without a key is the treasure dig's box.
     */
    private Object distribute(Call call) {
        String key = call.get("key");
        if (key.isEmpty()) {
            return openBox(call);
        }
        for (JsonElement item : data.settings.getAsJsonArray("welfare")) {
            JsonObject extra = item.getAsJsonObject().getAsJsonObject("extra");
            for (JsonElement element : extra.getAsJsonArray("list")) {
                JsonObject reward = element.getAsJsonObject();
                if (!reward.has("key") || !key.equals(reward.get("key").getAsString())) {
                    continue;
                }
                String last = call.account.claimed.get(key);
                int interval = extra.has("interval") ? extra.get("interval").getAsInt() : 0;
                if (last != null && LocalDateTime.parse(last.replace(' ', 'T')).plusSeconds(interval).isAfter(LocalDateTime.now())) {
                    throw new ApiError(1, "倒计时结束才能领取");
                }
                int amount = reward.get("amount").getAsInt();
                call.account.add("coins", item.getAsJsonObject().get("name").getAsString(), amount, 0, 0);
                call.account.claimed.put(key, AppUsers.now());
                Map<String, Object> notify = new LinkedHashMap<>();
                notify.put("rewardType", reward.get("rewardType").getAsInt());
                notify.put("rewardAmount", amount);
                notify.put("amountDesc", reward.get("amountDesc").getAsString());
                return notify;
            }
        }
        throw new ApiError(1, "no such reward");
    }

    private Map<String, Object> shelfItem(Book book, Progress progress) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("bookId", book.id);
        item.put("bookName", book.name);
        item.put("bookCover", "");
        item.put("author", book.author);
        item.put("chapterCount", book.chapters().size());
        item.put("chapterIndex", progress == null ? 0 : progress.chapterId);
        item.put("chapterName", progress == null ? "" : progress.chapterName);
        item.put("lastReadTime", progress == null ? 0 : progress.time);
        return item;
    }

    /**
     * Hands a book (the one asked for, else the settings' built-in book) to the shelf and keeps it
     * on the user's shelf here.
     */
    private Object shelve(Call call, String bookId) {
        Book book = data.book(bookId);
        if (book == null) {
            book = data.book(data.setting("builtinBookId", 0));
        }
        if (book == null) {
            throw new ApiError(1, "no such book");
        }
        Progress progress = call.account.shelf.get(book.id);
        if (progress == null) {
            progress = new Progress();
            progress.bookId = book.id;
            progress.time = System.currentTimeMillis();
            call.account.shelf.put(book.id, progress);
        }
        return shelfItem(book, progress);
    }

    /**
     * The book last read here that the device's shelf does not hold, with the shelf's books (the
     * device's and those kept here) that the data marks for download ("cache": 1) under updateBooks.
     */
    private Object pullBook(Call call) {
        List<String> local = List.of(call.get("bookIds").split(","));
        List<Map<String, Object>> updates = new ArrayList<>();
        for (Book book : data.books.values()) {
            if (book.cache == 1 && (local.contains(String.valueOf(book.id)) || call.account.shelf.containsKey(book.id))) {
                updates.add(Map.of("bookId", book.id, "del", 0, "isCache", 1));
            }
        }
        Progress latest = null;
        for (Progress progress : call.account.shelf.values()) {
            if (!local.contains(String.valueOf(progress.bookId)) && (latest == null || progress.time > latest.time)) {
                latest = progress;
            }
        }
        if (latest == null && updates.isEmpty()) {
            throw new ApiError(1, "no book");
        }
        Map<String, Object> answer = latest == null ? new LinkedHashMap<>() : shelfItem(data.book(latest.bookId), latest);
        answer.put("updateBooks", updates);
        return answer;
    }

    private Object cloudShelf(Call call) {
        List<Map<String, Object>> shelf = new ArrayList<>();
        for (Progress progress : call.account.shelf.values()) {
            shelf.add(0, shelfItem(data.book(progress.bookId), progress));
        }
        return shelf;
    }
}
