// The app API replacement's data folder (stubs/data/app): books with their chapters, channels, ranks, settings.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The app API replacement's data folder, read once at start: books/ID/book.json with the book's
 * chapters as text files beside it (first line the title, sorted by file name) and its cover.png,
 * channels.json, ranks.json and settings.json. Each book's read figure starts at its "reads" and
 * grows as users open it.
 */
public class AppData {
    private static final Gson GSON = new Gson();

    public static class Book {
        public int id;
        public String name;
        public String author;
        public String intro;
        public int channel;
        public int category;
        public List<String> tags = new ArrayList<>();
        public int reads;
        public int full;
        public String created;
        public int freeChapters;
        public int price;
        public int cache;
        transient File cover;
        /**
         * Marks a book whose chapters after the free ones a reward video unlocks, this many a video.
         */
        public int videoUnlock;
        transient List<Chapter> chapters = new ArrayList<>();
        transient int words;

        public List<Chapter> chapters() {
            return chapters;
        }

        public int words() {
            return words;
        }

        public Chapter chapter(int chapterId) {
            for (Chapter chapter : chapters) {
                if (chapter.id == chapterId) {
                    return chapter;
                }
            }
            return null;
        }

        public boolean isPaid(Chapter chapter) {
            return chapter.index > freeChapters && price > 0;
        }
    }

    public static class Chapter {
        public int id;
        public int index;
        public String title;
        public String text;
    }

    public static class Named {
        public int id;
        public String name;
        public String title;
        public String sort;
        public int full;
    }

    public static class Channel {
        public int channelId;
        public String title;
        public int defaultFlag;
        public List<Named> categories = new ArrayList<>();
        public List<Named> tags = new ArrayList<>();
        public List<Named> lists = new ArrayList<>();
    }

    public static class RankGroup {
        public int id;
        public String title;
        public List<Named> ranks = new ArrayList<>();
    }

    public final Map<Integer, Book> books = new LinkedHashMap<>();
    public List<Channel> channels = new ArrayList<>();
    public List<RankGroup> ranks = new ArrayList<>();
    public JsonObject settings = new JsonObject();

    public static AppData load(File folder) throws IOException {
        AppData data = new AppData();
        data.channels = GSON.fromJson(read(new File(folder, "channels.json")), new TypeToken<List<Channel>>() {
        }.getType());
        data.ranks = GSON.fromJson(read(new File(folder, "ranks.json")), new TypeToken<List<RankGroup>>() {
        }.getType());
        data.settings = GSON.fromJson(read(new File(folder, "settings.json")), JsonObject.class);
        File[] folders = new File(folder, "books").listFiles(File::isDirectory);
        if (folders == null) {
            throw new IOException("no books in " + folder.getAbsolutePath());
        }
        Arrays.sort(folders, Comparator.comparing(File::getName));
        for (File bookFolder : folders) {
            Book book = GSON.fromJson(read(new File(bookFolder, "book.json")), Book.class);
            book.id = Integer.parseInt(bookFolder.getName());
            File cover = new File(bookFolder, "cover.png");
            book.cover = cover.isFile() ? cover : null;
            File[] texts = bookFolder.listFiles((dir, name) -> name.endsWith(".txt"));
            Arrays.sort(texts, Comparator.comparing(File::getName));
            for (File text : texts) {
                String[] lines = read(text).split("\n", 2);
                Chapter chapter = new Chapter();
                chapter.index = book.chapters.size() + 1;
                chapter.id = book.id * 1000 + chapter.index;
                chapter.title = lines[0].trim();
                chapter.text = lines.length > 1 ? lines[1].trim() : "";
                book.words += chapter.text.replaceAll("\\s", "").length();
                book.chapters.add(chapter);
            }
            data.books.put(book.id, book);
        }
        return data;
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("\r", "");
    }

    public Book book(int id) {
        return books.get(id);
    }

    public Book book(String id) {
        try {
            return books.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Channel channel(int channelId) {
        for (Channel channel : channels) {
            if (channel.channelId == channelId) {
                return channel;
            }
        }
        return null;
    }

    public Channel defaultChannel() {
        for (Channel channel : channels) {
            if (channel.defaultFlag == 1) {
                return channel;
            }
        }
        return channels.get(0);
    }

    public String categoryName(Book book) {
        Channel channel = channel(book.channel);
        if (channel != null) {
            for (Named category : channel.categories) {
                if (category.id == book.category) {
                    return category.name;
                }
            }
        }
        return "";
    }

    /**
     * The channel's list (store section) or the rank with this id, as a sort and a filter.
     */
    public Named list(int id) {
        for (Channel channel : channels) {
            for (Named list : channel.lists) {
                if (list.id == id) {
                    return list;
                }
            }
        }
        return null;
    }

    public Channel channelOfList(int listId) {
        for (Channel channel : channels) {
            for (Named list : channel.lists) {
                if (list.id == listId) {
                    return channel;
                }
            }
        }
        return null;
    }

    public Named rank(int id) {
        for (RankGroup group : ranks) {
            for (Named rank : group.ranks) {
                if (rank.id == id) {
                    return rank;
                }
            }
        }
        return null;
    }

    /**
     * Books of a channel (0 for all), sorted by "reads" or "readers" (most read first), "words"
     * (longest first) or "new", "createTime" or "cpsUpdateTime" (newest first); full 1 keeps
     * finished books only.
     */
    public List<Book> sorted(int channel, String sort, int full) {
        Comparator<Book> order;
        if ("words".equals(sort)) {
            order = Comparator.comparingInt(Book::words).reversed();
        } else if ("new".equals(sort) || "createTime".equals(sort) || "cpsUpdateTime".equals(sort)) {
            order = Comparator.comparing((Book book) -> book.created == null ? "" : book.created).reversed();
        } else {
            order = Comparator.comparingInt((Book book) -> book.reads).reversed();
        }
        return books.values().stream()
                .filter(book -> channel == 0 || book.channel == channel)
                .filter(book -> full != 1 || book.full == 1)
                .sorted(order.thenComparingInt(book -> book.id))
                .collect(Collectors.toList());
    }

    public static <T> List<T> page(List<T> all, int page, int per) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * per);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + per)));
    }

    public int setting(String name, int fallback) {
        return settings.has(name) ? settings.get(name).getAsInt() : fallback;
    }
}
