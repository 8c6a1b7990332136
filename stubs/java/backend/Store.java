// Stands in for the app's server: its in-memory data, seeded from /backend/seed.json, and the
// stored files (uploads and generated placeholder PNGs).
package backend;

import com.google.gson.Gson;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class Store {

    public static class City { public String id, name, ename, logo, brief; public double[] coord; }

    public static class Category { public String id, name, ename, logo; }

    public static class FloorMap {
        public String id, name, pic, brief;
        public int floor;
        public float northOffset;
    }

    /** A facility on a floor map: type W/L/E/A/R/M, pos [x%, y%]. */
    public static class Facility { public String id, type; public int floor; public double[] pos; }

    public static class Mall {
        public String id, cityId, name, addr1, addr2, tel, brief, descr, sLogo, bLogo;
        public double[] coord;
        public int hits;
        public List<FloorMap> maps = new ArrayList<>();
        public List<Facility> bases = new ArrayList<>();
    }

    public static class Brand { public String id, name, ename, catId, logo; }

    /** Logo fields left out fall back to the brand's logo; pos is [x%, y%] on its floor's map. */
    public static class Shop {
        public String id, mallId, brandId, name, logo, bLogo, sLogo, tel, tip, descr, hot;
        public int floor;
        public double[] pos;
    }

    /** Content for one beacon, found by the id the app computes from uuid/major/minor. */
    public static class Beacon {
        public String uuid, dataType, type, headImg, title, url, shopId, mallId, brandId, content, name;
        public int major, minor;

        public String id() {
            return beaconId(uuid, major, minor);
        }
    }

    public static class User {
        public String userId, mobile, pwd = "", openId = "", type = "APP", nick, sex = "U", avatar = "0",
                cAvatar = "", bg = "", brief = "", vibrate = "Y", pdisturb = "N";
        public long createTime;
        /** Last known position (from the requests' qua), or null. */
        public Double lng, lat;
    }

    /** A follow (user→user, user→brand, user→mall) or a mall like: from follows/likes to. */
    public static class Follow {
        public String from, to;
        public long time;

        public Follow() {
        }

        Follow(String from, String to) {
            this.from = from;
            this.to = to;
            this.time = System.currentTimeMillis();
        }
    }

    /** A post image; pos is the tag's [x%, y%], null when untagged. */
    public static class Image { public String img, tag = ""; public double[] pos; }

    public static class Comment { public String id, userId, content; public long createTime; }

    public static class Post {
        public String id, userId, content = "", addr = "", clientId;
        public long createTime;
        public int hits;
        public double[] coord;
        public List<Image> images = new ArrayList<>();
        public List<String> likers = new ArrayList<>();
        public List<Comment> comments = new ArrayList<>();
    }

    /** Feedback (type F) or a report (type J, refId = post id). */
    public static class Feedback { public String id, userId, type, refId, content; public long time; }

    /** updateUrl and rateUrl are paths under the server's base URL (or full URLs). */
    public static class Config { public String id, appVer, lastVer, updateUrl, updateText, snifferTime, tel, rateUrl; }

    public List<City> cities = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<Mall> malls = new ArrayList<>();
    public List<Brand> brands = new ArrayList<>();
    public List<Shop> shops = new ArrayList<>();
    public List<Beacon> beacons = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Follow> userFollows = new ArrayList<>();
    public List<Follow> brandFollows = new ArrayList<>();
    public List<Follow> mallFollows = new ArrayList<>();
    public List<Follow> mallLikes = new ArrayList<>();
    public List<Post> posts = new ArrayList<>();
    public List<Feedback> feedback = new ArrayList<>();
    public Config config;

    /** sid → userId. */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** mobile + "|" + type → the latest code. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** mobile → the latest code of any type. */
    public final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    /** Stored file name → bytes, served as files/{name}. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private long nextId = 1000;

    static Store load(String resource) {
        InputStream in = Store.class.getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalStateException("seed not found: " + resource);
        }
        Store store;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            store = new Gson().fromJson(reader, Store.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        store.placeholders();
        return store;
    }

    /** The id the app computes for a scanned beacon (BeaconProcessTask). */
    public static String beaconId(String uuid, int major, int minor) {
        String plain = uuid.replace("-", "");
        if (uuid.equalsIgnoreCase("ABCAC50E-A800-45FF-B0F4-78646C241B3E")) {
            return (plain + "0000" + Integer.toHexString((major << 16) | minor)).toUpperCase();
        }
        return (plain + Integer.toHexString(major) + Integer.toHexString(minor)).toUpperCase();
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** Generates a placeholder PNG for every image name the seed holds. */
    private void placeholders() {
        for (City c : cities) placeholder(c.logo, 120, 120);
        for (Category c : categories) placeholder(c.logo, 120, 120);
        for (Mall m : malls) {
            placeholder(m.sLogo, 120, 120);
            placeholder(m.bLogo, 640, 320);
            for (FloorMap f : m.maps) placeholder(f.pic, 800, 600);
        }
        for (Brand b : brands) placeholder(b.logo, 120, 120);
        for (Shop s : shops) {
            placeholder(s.logo, 120, 120);
            placeholder(s.sLogo, 120, 120);
            placeholder(s.bLogo, 640, 320);
        }
        for (Beacon b : beacons) placeholder(b.headImg, 120, 120);
        for (User u : users) {
            placeholder(u.cAvatar, 120, 120);
            placeholder(u.bg, 640, 320);
        }
        for (Post p : posts) {
            for (Image i : p.images) placeholder(i.img, 480, 480);
        }
    }

    private void placeholder(String name, int w, int h) {
        if (name == null || name.isEmpty() || name.startsWith("http") || files.containsKey(name)) {
            return;
        }
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[w * h];
        Arrays.fill(pixels, Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
        image.setRGB(0, 0, w, h, pixels, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        files.put(name, out.toByteArray());
    }

    // Look-ups (null when absent)

    private static <T> T first(List<T> list, Predicate<T> test) {
        for (T t : list) if (test.test(t)) return t;
        return null;
    }

    public User user(String id) { return first(users, u -> u.userId.equals(id)); }

    public User userByMobile(String mobile) { return first(users, u -> !mobile.isEmpty() && mobile.equals(u.mobile)); }

    public User userByOpenId(String openId) { return first(users, u -> !openId.isEmpty() && openId.equals(u.openId)); }

    public City city(String id) { return first(cities, c -> c.id.equals(id)); }

    public Category category(String id) { return first(categories, c -> c.id.equals(id)); }

    public Mall mall(String id) { return first(malls, m -> m.id.equals(id)); }

    public Brand brand(String id) { return first(brands, b -> b.id.equals(id)); }

    public Shop shop(String id) { return first(shops, x -> x.id.equals(id)); }

    public Post post(String id) { return first(posts, p -> p.id.equals(id)); }

    public Beacon beacon(String id) { return first(beacons, b -> b.id().equalsIgnoreCase(id)); }

    public FloorMap floorMap(Mall mall, int floor) { return first(mall.maps, f -> f.floor == floor); }

    public static Follow find(List<Follow> list, String from, String to) {
        return first(list, f -> f.from.equals(from) && f.to.equals(to));
    }

    /** Number of entries following/liking to. */
    public static int count(List<Follow> list, String to) {
        int n = 0;
        for (Follow f : list) if (f.to.equals(to)) n++;
        return n;
    }

    /** The shops of a brand; all of them when cityId is empty. */
    public List<Shop> shopsOf(Brand brand, String cityId) {
        List<Shop> list = new ArrayList<>();
        for (Shop s : shops) {
            if (!s.brandId.equals(brand.id)) continue;
            Mall m = mall(s.mallId);
            if (m != null && (cityId.isEmpty() || m.cityId.equals(cityId))) list.add(s);
        }
        return list;
    }
}
