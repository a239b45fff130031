package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Backend stand-in: the web pages the app opens (/mobila/… on the web hosts), as small HTML built from the state.
 * The big-gift page lists the gifts as links …/gg_id/N.html; another page is its catalogue entry's title and
 * subtitle (the entry whose url is this page), else the shop's name and the page's path.
 */
class WebPages {

    static String page(State st, String path) {
        StringBuilder body = new StringBuilder();
        String title = "示例商城";
        if (path.startsWith("/mobila/BigGift/index")) {
            JsonObject index = MemberRoutes.giftIndex(st);
            title = index.get("title").getAsString();
            body.append("<p>").append(index.get("top_title").getAsString()).append("</p>\n");
            for (JsonElement e : index.getAsJsonArray("goodslist")) {
                JsonObject g = e.getAsJsonObject();
                body.append("<p><a href=\"/mobila/BigGift/receive/gg_id/").append(g.get("gg_id").getAsString()).append(".html\">")
                        .append(g.get("gg_name").getAsString()).append("</a>");
                for (JsonElement item : g.getAsJsonArray("gg_goods")) body.append(" ").append(item.getAsString().replaceFirst("^\\d+\\|", ""));
                body.append("</p>\n");
            }
            body.append("<p>").append(index.get("bottom_title").getAsString()).append("</p>\n");
        } else {
            JsonObject entry = entry(st.catalogue, path);
            if (entry != null) title = entry.get("title").getAsString();
            body.append("<p>").append(entry != null && entry.has("subtitle") ? entry.get("subtitle").getAsString() : path).append("</p>\n");
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>\n<h1>" + title + "</h1>\n" + body + "</body></html>";
    }

    /** The catalogue object with a title whose url is this path on any host. */
    private static JsonObject entry(JsonElement e, String path) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                JsonObject found = entry(x, path);
                if (found != null) return found;
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("title") && o.has("url") && o.get("url").getAsString().replaceFirst("^\\w+://[^/]*", "").equals(path)) return o;
            for (String k : o.keySet()) {
                JsonObject found = entry(o.get(k), path);
                if (found != null) return found;
            }
        }
        return null;
    }
}
