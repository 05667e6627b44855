/*
 * Replacement for the film site (Helper.base_url) and the remote config page (remote_blog), which
 * cannot be reached here: a small HTTP server on 127.0.0.1 that computes every page from the film
 * catalogue (films.json) and the config list (config.txt), in the markup the app's parsers read.
 * Start it, then point the settings moviestelugu.base_url and moviestelugu.remote_blog at
 * baseUrl() and configUrl().
 */
package stubsite;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Every request goes through the single "/" context to handle, which folds repeated slashes,
 * decodes the path, drops a trailing slash, records the path in requests and then picks a page by
 * prefix: a poster file, the config list, a film, a player, the home page, or a list page for
 * everything else. The catalogue is parsed once in the constructor, but the config file is read
 * again on each request, so a path set through serveConfig applies from the next request on. List
 * pages filter or sort the films, newest first unless a sort is named, and cut them into pages of
 * PAGE_SIZE; an unknown film, or a page past the last, gets a 404. Links and image sources are
 * built from baseUrl, so they carry the port the system chose when the server bound to port 0. A
 * RuntimeException thrown while building a page becomes a 500 whose body shows the exception text.
 */
public class FilmSite {
    public static final Path HOME = Path.of("stubs", "stubsite");
    public static final int PAGE_SIZE = 6;
    private static final Pattern PAGE = Pattern.compile("^(.*?)/page/(\\d+)$");

    public static class Film {
        public String slug, title, country, quality, rating, description, player, poster;
        public int year;
        public List<String> genres;

        double score() {
            try {
                return Double.parseDouble(rating);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    private final List<Film> films;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private Path config;
    private final HttpServer server;

    public FilmSite(Path catalogue, Path config) throws IOException {
        this.films = new Gson().fromJson(Files.readString(catalogue), new TypeToken<List<Film>>() { }.getType());
        this.config = config;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The site with the shipped catalogue and config page. */
    public static FilmSite start() throws IOException {
        return new FilmSite(HOME.resolve("films.json"), HOME.resolve("config.txt"));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String configUrl() {
        return baseUrl() + "config/";
    }

    public List<Film> films() {
        return films;
    }

    /** The paths asked for so far, in order, as the site reads them. */
    public List<String> requests() {
        return requests;
    }

    /** Serves the config page from another list (another package name or other ids). */
    public void serveConfig(Path config) {
        this.config = config;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // Repeated slashes count as one, as common web servers treat them (read from the raw
        // target: a URI takes "//page/2/" for a host and a path).
        String target = exchange.getRequestURI().toString();
        int mark = target.indexOf('?');
        String query = mark < 0 ? null : target.substring(mark + 1);
        String path = (mark < 0 ? target : target.substring(0, mark)).replaceAll("/+", "/");
        path = URLDecoder.decode(path, StandardCharsets.UTF_8);
        if (path.endsWith("/") && path.length() > 1) path = path.substring(0, path.length() - 1);
        requests.add(path);
        try {
            if (path.startsWith("/posters/")) {
                Path file = HOME.resolve("posters").resolve(Path.of(path).getFileName().toString());
                boolean found = Files.exists(file);
                send(exchange, found ? 200 : 404, "image/png", found ? Files.readAllBytes(file) : new byte[0]);
            } else if (path.equals("/config")) {
                send(exchange, 200, configPage());
            } else if (path.startsWith("/film/")) {
                Film film = find(path.substring("/film/".length()));
                sendOrNotFound(exchange, film == null ? null : filmPage(film));
            } else if (path.startsWith("/player/")) {
                Film film = find(path.substring("/player/".length()));
                send(exchange, film == null ? 404 : 200, page("<video title=\"" + (film == null ? "" : esc(film.title)) + "\"></video>"));
            } else if (path.equals("/") && query == null) {
                send(exchange, 200, homePage());
            } else {
                sendOrNotFound(exchange, listPage(path, query));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, page("<p>" + esc(String.valueOf(e)) + "</p>"));
        }
    }

    private Film find(String slug) {
        return films.stream().filter(f -> f.slug.equals(slug)).findFirst().orElse(null);
    }

    private List<Film> newestFirst() {
        return films.stream().sorted(Comparator.comparingInt((Film f) -> -f.year)).collect(Collectors.toList());
    }

    private String homePage() {
        StringBuilder popular = new StringBuilder();
        films.stream().sorted(Comparator.comparingDouble(f -> -f.score())).limit(10).forEach(f -> popular
                .append("<div class=\"col-md-125\"><div class=\"gmr-item-modulepost\">")
                .append("<a href=\"").append(link(f)).append("\"><img src=\"").append(poster(f)).append("\"></a>")
                .append("<header><h2>").append(esc(f.title)).append("</h2></header>")
                .append("<div class=\"gmr-rating-item\">").append(esc(f.rating)).append("</div>")
                .append("<div class=\"gmr-quality-item\">").append(esc(f.quality)).append("</div></div></div>"));
        return page("<div id=\"content\"><div class=\"container\"><nav>Menu</nav></div>"
                + "<div class=\"container\"><div id=\"muvipro-posts-1\"><div class=\"grid-container\">" + popular + "</div></div></div>"
                + "<div class=\"container\"><div id=\"gmr-main-load\">" + articles(newestFirst(), 1) + "</div></div></div>");
    }

    private String listPage(String path, String query) {
        Matcher m = PAGE.matcher(path);
        boolean paged = m.matches();
        int page = paged ? Integer.parseInt(m.group(2)) : 1;
        String filter = (paged ? m.group(1) : path).replaceFirst("^/", "");
        List<Film> list;
        if (query != null && query.startsWith("s=")) {
            String[] words = URLDecoder.decode(query.substring(2), StandardCharsets.UTF_8).toLowerCase(Locale.ROOT).trim().split("\\s+");
            list = select(f -> Arrays.stream(words).allMatch(w -> f.title.toLowerCase(Locale.ROOT).contains(w)));
        } else if (filter.isEmpty()) {
            list = newestFirst();
        } else if (filter.equals("best-rating")) {
            list = films.stream().sorted(Comparator.comparingDouble(f -> -f.score())).collect(Collectors.toList());
        } else if (filter.equals("order-by-title")) {
            list = films.stream().sorted(Comparator.comparing((Film f) -> f.title)).collect(Collectors.toList());
        } else if (filter.startsWith("quality/")) {
            list = select(f -> f.quality.equalsIgnoreCase(filter.substring("quality/".length())));
        } else if (filter.startsWith("year/")) {
            list = select(f -> String.valueOf(f.year).equals(filter.substring("year/".length())));
        } else if (films.stream().anyMatch(f -> f.genres.contains(filter))) {
            list = select(f -> f.genres.contains(filter));
        } else {
            // A country, as /country/<name> or as the drawer's bare name.
            String country = slug(filter.replaceFirst("^country/", ""));
            list = select(f -> slug(f.country).equals(country));
        }
        // A page past the list's last one is not found, as a WordPress site answers it.
        if (page > 1 && (long) (page - 1) * PAGE_SIZE >= list.size()) return null;
        return page("<div id=\"primary\"><div id=\"gmr-main-load\">" + articles(list, page) + "</div></div>");
    }

    private List<Film> select(Predicate<Film> test) {
        return newestFirst().stream().filter(test).collect(Collectors.toList());
    }

    private String articles(List<Film> list, int page) {
        StringBuilder out = new StringBuilder();
        list.stream().skip((long) (page - 1) * PAGE_SIZE).limit(PAGE_SIZE).forEach(f -> out
                .append("<article><div class=\"content-thumbnail\"><a href=\"").append(link(f)).append("\">")
                .append("<img src=\"").append(poster(f)).append("\"></a>")
                .append("<div class=\"gmr-rating-item\">").append(esc(f.rating)).append("</div></div>")
                .append("<header><h2 class=\"entry-title\">").append(esc(f.title)).append("</h2>")
                .append("<div class=\"gmr-movie-on\">").append(f.year).append("</div></header></article>"));
        return out.toString();
    }

    private String filmPage(Film f) {
        String genres = f.genres.stream().map(FilmSite::esc).collect(Collectors.joining(", "));
        return page("<article><div class=\"player-wrap\"><div class=\"gmr-embed-responsive\">"
                + "<iframe src=\"" + absolute(f.player) + "\"></iframe></div></div>"
                + "<div class=\"gmr-movie-data\"><figure><img src=\"" + poster(f) + "\"></figure>"
                + "<div class=\"gmr-movie-data-top\"><h1>" + esc(f.title) + "</h1>"
                + "<div class=\"gmr-meta-rating\">Rating: " + esc(f.rating) + "</div></div></div>"
                + "<div class=\"entry-content\"><p>" + esc(f.description) + "</p><div class=\"content-moviedata\">"
                + row("Genre", genres) + row("Year", String.valueOf(f.year)) + row("Country", esc(f.country))
                + row("Quality", esc(f.quality)) + "</div></div></article>");
    }

    private static String row(String name, String value) {
        return "<div class=\"gmr-moviedata\"><strong>" + name + ":</strong> " + value + "</div>";
    }

    private String configPage() throws IOException {
        String items = Files.readAllLines(config).stream().filter(l -> !l.isBlank())
                .map(l -> "<li>" + esc(l.trim()) + "</li>").collect(Collectors.joining());
        return page("<div class=\"post-body\"><div class=\"update\"><ol>" + items + "</ol></div></div>");
    }

    private String link(Film f) {
        return baseUrl() + "film/" + f.slug + "/";
    }

    private String poster(Film f) {
        return absolute(f.poster);
    }

    private String absolute(String path) {
        return baseUrl() + path.replaceFirst("^/", "");
    }

    private static String slug(String name) {
        return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String page(String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Films</title></head><body>" + body + "</body></html>";
    }

    /** The page, or a 404 where there is none (null). */
    private static void sendOrNotFound(HttpExchange exchange, String html) throws IOException {
        send(exchange, html == null ? 404 : 200, html == null ? page("<p>Not found</p>") : html);
    }

    private static void send(HttpExchange exchange, int status, String html) throws IOException {
        send(exchange, status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
