// The app API replacement's reader paths: chapter lists, chapters and their purchase, progress, reader configs.
package stubs.server;

import stubs.server.AppApiServer.ApiError;
import stubs.server.AppApiServer.Call;
import stubs.server.AppData.Book;
import stubs.server.AppData.Chapter;
import stubs.server.AppUsers.Account;
import stubs.server.AppUsers.Progress;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app API replacement's reader: chapter lists and chapters (a paid chapter that the user has
 * not bought answers its pay info, with the recharge page served here; a buy spends the balance;
 * a book marked "videoUnlock" offers its locked chapters to a reward video, whose notify unlocks
 * them), reading progress, listening time and the reader's configs from settings.json.
 */
public class ReaderRoutes implements AppApiServer.Routes {
    /** The reward-video sites that unlock chapters: a paid chapter's (19) and a free book's (59, 61). */
    private static final List<Integer> UNLOCK_SITES = List.of(19, 59, 61);
    private AppApiServer server;
    private AppData data;

    @Override
    public void mount(AppApiServer server) {
        this.server = server;
        data = server.data;
        server.route("/h5/recharge", this::rechargePage);
        server.route("/assemble/app/video/notify", this::videoWatched);
        server.route("/userCenter/downloadChapterList", this::chapterList);
        server.route("/userCenter/v310/downloadChapter", this::chapter);
        server.route("/goway/act/app/assemble/getReadCfg", this::readConfig);
        server.route("/goway/goinfra/app/config/ads/getConfig", call -> data.settings.get("tts"));
        server.route("/goway/retent/app/chapterEndRec/getConf", call -> data.settings.get("chapterEnd"));
        server.route("/goway/act/app/tts/send", this::listened);
    }

    private Book book(Call call) {
        Book book = data.book(call.get("bookId"));
        if (book == null) {
            throw new ApiError(1, "no such book");
        }
        return book;
    }

    private Object chapterList(Call call) {
        Book book = book(call);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Chapter chapter : book.chapters()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("chapterID", chapter.id);
            item.put("title", chapter.title);
            item.put("isVip", book.isPaid(chapter) ? 1 : 0);
            item.put("price", book.isPaid(chapter) ? book.price : 0);
            list.add(item);
        }
        return list;
    }

    /**
     * A chapter's text, once it is free or bought; "buy=1" buys it (and "autoBuy=1" the chapters
     * of the book that follow, as they are opened, while the balance lasts).
     */
    private Object chapter(Call call) {
        Book book = book(call);
        Chapter chapter = book.chapter(call.getInt("chapterId", 0));
        if (chapter == null) {
            throw new ApiError(1, "no such chapter");
        }
        Account account = call.account;
        boolean buy = "1".equals(call.get("buy"));
        if (buy && "1".equals(call.get("autoBuy"))) {
            account.autoBuyBooks.add(book.id);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("chapterId", chapter.id);
        answer.put("title", chapter.title);
        boolean videoLocked = book.videoUnlock > 0 && chapter.index > book.freeChapters
                && !account.unlocked.contains(chapter.id);
        if (videoLocked) {
            account.offeredBookId = book.id;
            account.offeredChapterId = chapter.id;
        }
        if (videoLocked && book.price == 0) {
            Map<String, Object> unlock = new LinkedHashMap<>();
            unlock.put("unlockCount", book.videoUnlock);
            unlock.put("template", 1);
            answer.put("unlockInfo", unlock);
            return answer;
        }
        if (book.isPaid(chapter) && !account.bought.contains(chapter.id) && !account.unlocked.contains(chapter.id)) {
            boolean canPay = account.balance >= book.price;
            if (buy && !canPay) {
                throw new ApiError(2, "余额不足");
            }
            if (!canPay || !(buy || account.autoBuyBooks.contains(book.id))) {
                Map<String, Object> pay = new LinkedHashMap<>();
                pay.put("chapterId", chapter.id);
                pay.put("price", book.price);
                pay.put("balance", account.balance);
                String page = server.baseUrl() + "/h5/recharge?bookId=" + book.id + "&chapterId=" + chapter.id;
                pay.put("rechargeUrl", page);
                pay.put("vipUrl", page + "&vip=1");
                if (videoLocked) {
                    pay.put("isOpenVideo", 1);
                    pay.put("unlockPer", book.videoUnlock);
                    pay.put("unlockTotal", data.setting("videoUnlockTimes", 0));
                    pay.put("unlockUsed", account.videoUnlocks);
                }
                answer.put("payInfo", pay);
                return answer;
            }
            account.add("balance", "《" + book.name + "》" + chapter.title, -book.price, book.id, chapter.id);
            account.bought.add(chapter.id);
        }
        answer.put("content", chapter.text);
        read(account, book, chapter);
        return answer;
    }

    /**
     * The recharge (or, with "vip=1", the VIP) page that a chapter's pay info links: the chapter and
     * its price. Payment is a billing service, which is not rebuilt: the page offers no purchase.
     */
    private Object rechargePage(Call call) {
        Book book = book(call);
        Chapter chapter = book.chapter(call.getInt("chapterId", 0));
        String title = "1".equals(call.get("vip")) ? "开通会员" : "充值";
        return new AppApiServer.Page("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>《" + book.name + "》" + (chapter == null ? "" : chapter.title) + "：" + book.price
                + " 阅币</p></body></html>");
    }

    /**
     * A reward video's notify: one of the unlock sites unlocks the chapter last offered for a video
     * and the book's next ones, as many as the book's "videoUnlock" gives.
     */
    private Object videoWatched(Call call) {
        Account account = call.account;
        Book book = data.book(account.offeredBookId);
        Chapter from = book == null ? null : book.chapter(account.offeredChapterId);
        if (UNLOCK_SITES.contains(call.getInt("siteId", 0)) && from != null) {
            for (Chapter chapter : book.chapters()) {
                if (chapter.index >= from.index && chapter.index < from.index + book.videoUnlock) {
                    account.unlocked.add(chapter.id);
                }
            }
            if (book.price > 0) {
                account.videoUnlocks++;
            }
            account.offeredBookId = 0;
        }
        return new LinkedHashMap<>();
    }

    private void read(Account account, Book book, Chapter chapter) {
        if (account.readBooks.add(book.id)) {
            book.reads++;
        }
        Progress progress = account.shelf.remove(book.id);
        if (progress == null) {
            progress = new Progress();
            progress.bookId = book.id;
        }
        progress.chapterId = chapter.id;
        progress.chapterName = chapter.title;
        progress.time = System.currentTimeMillis();
        account.shelf.put(book.id, progress);
    }

    private Object readConfig(Call call) {
        JsonObject config = data.settings.has("readConfig") ? data.settings.getAsJsonObject("readConfig").deepCopy()
                : new JsonObject();
        JsonObject acct = new JsonObject();
        acct.addProperty("coins", call.account.coins);
        config.add("acct", acct);
        return config;
    }

    /**
     * Adds the listening time; each whole minute earns the coins the settings give a minute.
     */
    private Object listened(Call call) {
        Book book = book(call);
        Account account = call.account;
        int before = account.listenSeconds / 60;
        account.listenSeconds += Math.max(0, call.getInt("duration", 0));
        int minutes = account.listenSeconds / 60 - before;
        int coins = minutes * data.setting("listenCoinsPerMinute", 0);
        if (coins > 0) {
            account.add("coins", "听书《" + book.name + "》" + minutes + "分钟", coins, book.id, 0);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("coins", coins);
        return answer;
    }
}
