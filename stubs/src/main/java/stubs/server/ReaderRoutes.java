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
 * not bought answers its pay info; a buy spends the balance), reading progress, listening time and
 * the reader's configs from settings.json.
 */
public class ReaderRoutes implements AppApiServer.Routes {
    private AppData data;

    @Override
    public void mount(AppApiServer server) {
        data = server.data;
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
        if (book.isPaid(chapter) && !account.bought.contains(chapter.id)) {
            boolean canPay = account.balance >= book.price;
            if (buy && !canPay) {
                throw new ApiError(2, "余额不足");
            }
            if (!canPay || !(buy || account.autoBuyBooks.contains(book.id))) {
                Map<String, Object> pay = new LinkedHashMap<>();
                pay.put("chapterId", chapter.id);
                pay.put("price", book.price);
                pay.put("balance", account.balance);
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
