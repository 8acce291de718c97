// The app API replacement's store paths: channels, lists, categories, ranks, book detail, search, shelf picks.
package stubs.server;

import stubs.server.AppApiServer.ApiError;
import stubs.server.AppApiServer.Call;
import stubs.server.AppData.Book;
import stubs.server.AppData.Channel;
import stubs.server.AppData.Named;
import stubs.server.AppData.RankGroup;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The app API replacement's book store: channels and their lists, categories, ranks, book detail,
 * search, and the picks under the shelf, all from the data folder. A rank id the app is given is
 * channel * 1000 + the rank's id in ranks.json.
 */
public class StoreRoutes implements AppApiServer.Routes {
    private static final String GOREAD = "/goway/goread/app";

    private AppData data;
    private AppApiServer server;

    @Override
    public void mount(AppApiServer server) {
        this.server = server;
        data = server.data;
        server.route(GOREAD + "/classify/v4/index", this::channels);
        server.route(GOREAD + "/section/v4/getSectionSet", this::sectionSet);
        server.route(GOREAD + "/section/v4/book/list", this::sectionBooks);
        server.route(GOREAD + "/classify/getNavTab", this::categoryBooks);
        server.route(GOREAD + "/classify/getCondition", this::conditions);
        server.route(GOREAD + "/classify/search", this::conditionBooks);
        server.route(GOREAD + "/rank/v4/index", this::rankConfig);
        server.route(GOREAD + "/rank/v4/searchBook", this::rankBooks);
        server.route(GOREAD + "/rank/bookList", this::rankBooks);
        server.route(GOREAD + "/rank/searchBook", this::rankDetail);
        server.route(GOREAD + "/book/detail", this::detail);
        server.route(GOREAD + "/search/getCondition", this::searchConditions);
        server.route(GOREAD + "/search/v4/getBookByKeyword", this::search);
        server.route(GOREAD + "/search/v4/getBookByAssociateWord", this::associate);
        server.route("/app/search/v4/index", this::searchIndex);
        server.route(GOREAD + "/shelf/getSection", this::shelfSection);
        server.route(GOREAD + "/shelf/getSecBookList", this::shelfSectionBooks);
    }

    /**
     * A book as the store's lists read it (each list's class takes the fields it knows).
     */
    Map<String, Object> card(Book book) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("id", book.id);
        card.put("bookId", book.id);
        card.put("bookName", book.name);
        card.put("bookPic", "");
        card.put("author", book.author);
        card.put("authorName", book.author);
        card.put("intro", book.intro);
        card.put("introOrRec", book.intro);
        card.put("classifyName", data.categoryName(book));
        card.put("classifySecondName", data.categoryName(book));
        card.put("classifyOrTag", book.tags.isEmpty() ? data.categoryName(book) : book.tags.get(0));
        card.put("words", book.words());
        card.put("wordsDesc", book.words() + "字");
        card.put("readerDesc", book.reads + "人在读");
        card.put("readerOrScore", book.reads + "人在读");
        card.put("fullFlag", book.full);
        card.put("state", book.full);
        card.put("chapterCount", book.chapters().size());
        card.put("maxFreeCount", Math.min(book.freeChapters, book.chapters().size()));
        card.put("isFee", book.price > 0 ? 1 : 0);
        card.put("unitCprice", book.price);
        card.put("firstChapterId", book.chapters().isEmpty() ? "" : String.valueOf(book.chapters().get(0).id));
        card.put("createTime", book.created);
        card.put("updateTime", book.created);
        return card;
    }

    private List<Map<String, Object>> cards(List<Book> books) {
        List<Map<String, Object>> cards = new ArrayList<>();
        for (int i = 0; i < books.size(); i++) {
            Map<String, Object> card = card(books.get(i));
            card.put("sort", i);
            cards.add(card);
        }
        return cards;
    }

    private List<Map<String, Object>> paged(List<Book> books, int page, int per) {
        List<Map<String, Object>> all = cards(books);
        return AppData.page(all, page, per);
    }

    private Object channels(Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Channel channel : data.channels) {
            Map<String, Object> second = new LinkedHashMap<>();
            second.put("id", channel.channelId);
            second.put("name", channel.title);
            second.put("list", channel.categories.stream().map(category -> named(category.id, "name", category.name))
                    .collect(Collectors.toList()));
            Map<String, Object> style = new LinkedHashMap<>();
            style.put("styleType", 1);
            style.put("banners", new ArrayList<>());
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", channel.channelId);
            bean.put("channelId", channel.channelId);
            bean.put("title", channel.title);
            bean.put("defaultFlag", channel.defaultFlag);
            bean.put("secondClassify", second);
            bean.put("modules", new ArrayList<>());
            bean.put("style", style);
            bean.put("tags", channel.tags.stream().map(tag -> named(tag.id, "name", tag.name)).collect(Collectors.toList()));
            list.add(bean);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("list", list);
        answer.put("banList", new ArrayList<>());
        return answer;
    }

    private static Map<String, Object> named(int id, String key, String name) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put(key, name);
        return item;
    }

    /**
     * A channel's lists (blockId 0; channel 0 is the default channel), or the one list a block id
     * names, each with the covers of its first three books; they open as book lists.
     */
    private Object sectionSet(Call call) {
        List<Map<String, Object>> lists = new ArrayList<>();
        if (call.getInt("page", 1) > 1) {
            return lists;
        }
        int blockId = call.getInt("blockId", 0);
        int channelId = call.getInt("channelId", 0);
        Channel channel = blockId != 0 ? data.channelOfList(blockId)
                : channelId == 0 ? data.defaultChannel() : data.channel(channelId);
        if (channel == null) {
            throw new ApiError(1, "no such channel");
        }
        for (Named list : channel.lists) {
            if (blockId == 0 || list.id == blockId) {
                Map<String, Object> item = named(list.id, "title", list.title);
                item.put("type", 10);
                item.put("imgUrls", data.sorted(channel.channelId, list.sort, list.full).stream()
                        .filter(book -> book.cover != null).limit(3).map(server::coverUrl).collect(Collectors.toList()));
                lists.add(item);
            }
        }
        return lists;
    }

    /**
     * A store list's books in its order, ten a page; priorityBookIds come first.
     */
    private Object sectionBooks(Call call) {
        int id = call.getInt("sectionId", 0);
        Named list = data.list(id);
        Channel channel = data.channelOfList(id);
        if (list == null || channel == null) {
            throw new ApiError(1, "no such list");
        }
        List<Book> books = data.sorted(channel.channelId, list.sort, list.full);
        List<String> first = Arrays.asList(call.get("priorityBookIds").split(","));
        books.sort(Comparator.comparingInt(book -> first.contains(String.valueOf(book.id)) ? 0 : 1));
        return paged(books, call.getInt("page", 1), 10);
    }

    private Object categoryBooks(Call call) {
        int channel = call.getInt("channelId", 0);
        int category = call.getInt("classify", call.getInt("moduleId", 0));
        String tag = "";
        Channel named = data.channel(channel);
        if (named != null) {
            for (Named item : named.tags) {
                if (item.id == call.getInt("tagId", 0)) {
                    tag = item.name;
                }
            }
        }
        String wanted = tag;
        List<Book> books = data.sorted(channel, "reads", 0).stream()
                .filter(book -> category == 0 || book.category == category)
                .filter(book -> wanted.isEmpty() || book.tags.contains(wanted))
                .collect(Collectors.toList());
        return paged(books, call.getInt("page", 1), call.getInt("per", 20));
    }

    private Object conditions(Call call) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("choseKey", call.get("orderBy").isEmpty() ? "readers" : call.get("orderBy"));
        List<Map<String, Object>> options = new ArrayList<>();
        for (String[] option : new String[][]{{"readers", "最热"}, {"createTime", "最新"}, {"words", "字数"}}) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("key", option[0]);
            item.put("name", option[1]);
            options.add(item);
        }
        order.put("list", options);
        List<Object> answer = new ArrayList<>();
        answer.add(order);
        return answer;
    }

    /**
     * A category's books (classifyId; classify names the channel) in the order asked for.
     */
    private Object conditionBooks(Call call) {
        int category = call.getInt("classifyId", 0);
        List<Book> books = data.sorted(call.getInt("classify", 0), call.get("orderBy"), 0).stream()
                .filter(book -> category == 0 || book.category == category)
                .collect(Collectors.toList());
        return paged(books, call.getInt("page", 1), call.getInt("per", 20));
    }

    private Object rankConfig(Call call) {
        int classify = call.getInt("classify", 0);
        Channel current = classify == 0 ? data.defaultChannel() : data.channel(classify);
        if (current == null) {
            throw new ApiError(1, "no such channel");
        }
        List<Map<String, Object>> tabs = new ArrayList<>();
        for (Channel channel : data.channels) {
            Map<String, Object> tab = new LinkedHashMap<>();
            tab.put("title", channel.title);
            tab.put("classifyId", channel.channelId);
            tab.put("isDefault", channel == current ? 1 : 0);
            tabs.add(tab);
        }
        List<Map<String, Object>> navs = new ArrayList<>();
        for (RankGroup group : data.ranks) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Named rank : group.ranks) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("rankId", current.channelId * 1000 + rank.id);
                item.put("title", rank.title);
                item.put("selected", items.isEmpty() ? 1 : 0);
                items.add(item);
            }
            Map<String, Object> nav = named(group.id, "title", group.title);
            nav.put("type", 1);
            nav.put("sortType", 0);
            nav.put("books", items);
            navs.add(nav);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("tabs", tabs);
        answer.put("topNavList", navs);
        answer.put("bookList", new ArrayList<>());
        return answer;
    }

    /**
     * A rank's books, by the figure the rank sorts on; paged when a page is asked for.
     */
    private Object rankBooks(Call call) {
        int rankId = call.getInt("rankId", 0);
        Named rank = data.rank(rankId % 1000);
        if (rank == null) {
            throw new ApiError(1, "no such rank");
        }
        int channel = rankId / 1000 != 0 ? rankId / 1000 : call.getInt("channelId", 0);
        List<Map<String, Object>> cards = cards(data.sorted(channel, rank.sort, rank.full));
        for (Map<String, Object> card : cards) {
            card.put("readerDesc", String.valueOf(data.book((Integer) card.get("bookId")).reads));
            card.put("units", "人在读");
        }
        int per = call.getInt("per", call.getInt("psize", 0));
        return per > 0 ? AppData.page(cards, call.getInt("page", 1), per) : cards;
    }

    private Object rankDetail(Call call) {
        Channel channel = data.channel(call.getInt("classify", 0));
        if (channel == null) {
            channel = data.defaultChannel();
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("classifyId", channel.channelId);
        answer.put("classifyName", channel.title);
        answer.put("tabConfigs", channel.categories.stream().map(category -> {
            Map<String, Object> tab = named(category.id, "name", category.name);
            tab.put("tags", new ArrayList<>());
            return tab;
        }).collect(Collectors.toList()));
        return answer;
    }

    private Object detail(Call call) {
        Book book = data.book(call.get("bookId"));
        if (book == null) {
            throw new ApiError(1, "no such book");
        }
        return card(book);
    }

    private Object searchConditions(Call call) {
        Map<String, Object> sort = new LinkedHashMap<>();
        sort.put("filterKey", "sort");
        List<Map<String, Object>> options = new ArrayList<>();
        for (String[] option : new String[][]{{"综合", "match"}, {"最热", "reads"}, {"最新", "new"}, {"字数", "words"}}) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", option[0]);
            item.put("value", option[1]);
            options.add(item);
        }
        sort.put("options", options);
        List<Map<String, Object>> full = new ArrayList<>();
        for (String[] option : new String[][]{{"全部", ""}, {"连载", "0"}, {"完结", "1"}}) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("label", option[0]);
            item.put("value", option[1]);
            item.put("biPosition", full.size() + 1);
            full.add(item);
        }
        Map<String, Object> filter = new LinkedHashMap<>();
        filter.put("key", "fullFlag");
        filter.put("title", "状态");
        filter.put("maxCount", 1);
        filter.put("options", full);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("data", sort);
        answer.put("filters", List.of(filter));
        return answer;
    }

    /**
     * Books whose title or author holds the keyword, in the sort and state asked for; with none
     * found, the most read books come back as recommendations.
     */
    private Object search(Call call) {
        String keyword = call.get("keyword").trim().toLowerCase(Locale.ROOT);
        String sort = call.get("sort");
        String full = call.get("fullFlag");
        List<Book> found = data.sorted(0, sort, 0).stream()
                .filter(book -> !keyword.isEmpty() && (book.name.toLowerCase(Locale.ROOT).contains(keyword)
                        || book.author.toLowerCase(Locale.ROOT).contains(keyword)))
                .filter(book -> full.isEmpty() || String.valueOf(book.full).equals(full))
                .collect(Collectors.toList());
        if (sort.isEmpty() || "match".equals(sort)) {
            found.sort(Comparator.comparingInt(book -> book.name.toLowerCase(Locale.ROOT).contains(keyword) ? 0 : 1));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("items", AppData.page(found.stream().map(this::searchItem).collect(Collectors.toList()),
                call.getInt("page", 1), call.getInt("per", 20)));
        answer.put("recommendList", found.isEmpty() && call.getInt("page", 1) <= 1
                ? data.sorted(0, "reads", 0).stream().limit(4).map(this::searchItem).collect(Collectors.toList())
                : new ArrayList<>());
        return answer;
    }

    private Map<String, Object> searchItem(Book book) {
        Map<String, Object> item = card(book);
        item.put("tipsStyle", 0);
        item.put("source", 0);
        item.put("ori", book.name);
        return item;
    }

    private Object associate(Call call) {
        String keyword = call.get("keyword").trim().toLowerCase(Locale.ROOT);
        return data.sorted(0, "reads", 0).stream()
                .filter(book -> !keyword.isEmpty() && (book.name.toLowerCase(Locale.ROOT).contains(keyword)
                        || book.author.toLowerCase(Locale.ROOT).contains(keyword)))
                .map(book -> {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("bookId", book.id);
                    item.put("bookName", book.name);
                    return item;
                }).collect(Collectors.toList());
    }

    /**
     * The search page's hint words and hot words (settings) and the most read books.
     */
    private Object searchIndex(Call call) {
        Map<String, Object> hints = new LinkedHashMap<>();
        hints.put("cfgId", 1);
        hints.put("list", words("searchHints", "word"));
        Map<String, Object> hot = new LinkedHashMap<>();
        hot.put("cfgId", 2);
        List<Map<String, Object>> hotWords = words("hotWords", "displayName");
        for (Map<String, Object> word : hotWords) {
            word.put("style", 0);
            word.put("jumpUrl", "evveza://bookStore/search?keyword=" + word.get("displayName"));
        }
        hot.put("list", hotWords);
        Map<String, Object> rank = new LinkedHashMap<>();
        rank.put("cfgId", 3);
        rank.put("title", "热搜榜");
        rank.put("list", data.sorted(0, "reads", 0).stream().limit(10).map(book -> {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("rankId", 0);
            item.put("bookId", book.id);
            item.put("type", 1);
            item.put("bookName", book.name);
            item.put("jumpUrl", "evveza://bookStore/bookRead?bookId=" + book.id);
            return item;
        }).collect(Collectors.toList()));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("hintData", hints);
        answer.put("hotSearchData", hot);
        answer.put("rankData", rank);
        return answer;
    }

    private List<Map<String, Object>> words(String setting, String key) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (data.settings.has(setting)) {
            for (JsonElement word : data.settings.getAsJsonArray(setting)) {
                list.add(named(list.size() + 1, key, word.getAsString()));
            }
        }
        return list;
    }

    /**
     * Picks for the shelf: the most read books not on it, first those of the channel of the book
     * last read; the first few come whole, the others by id for later pages.
     */
    private Object shelfSection(Call call) {
        List<String> shelf = Arrays.asList(call.get("shelfBookIds").split(","));
        Book last = data.book(call.get("readerBookId"));
        int channel = last == null ? 0 : last.channel;
        List<Book> picks = data.sorted(0, "reads", 0).stream()
                .filter(book -> !shelf.contains(String.valueOf(book.id)))
                .sorted(Comparator.comparingInt(book -> book.channel == channel ? 0 : 1))
                .collect(Collectors.toList());
        int size = data.setting("shelfPicks", 3);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("sectionId", 1);
        answer.put("title", data.settings.has("shelfTitle") ? data.settings.get("shelfTitle").getAsString() : "");
        answer.put("books", cards(picks.subList(0, Math.min(size, picks.size()))));
        answer.put("bookIds", picks.stream().skip(size).map(book -> book.id).collect(Collectors.toList()));
        return answer;
    }

    private Object shelfSectionBooks(Call call) {
        List<Book> books = new ArrayList<>();
        for (String id : call.get("bookIds").split(",")) {
            Book book = data.book(id);
            if (book != null) {
                books.add(book);
            }
        }
        return cards(books);
    }
}
