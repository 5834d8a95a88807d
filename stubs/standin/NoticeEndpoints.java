/*
 * Stand-in server (see StandInServer): the endpoints of this module. Notices ("noticeList" in
 * data/notice.json) are served newest first by loadTime, the paging cursor; the lists leave out
 * the content, which apps/notice/getDetail gives. A saved notice joins the list as the newest.
 * Answers are {"jsonp":{"code":..,"data":..,"msg":..}}, as NoticeHttpUtil reads them.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.LongPredicate;

final class NoticeEndpoints {
	static final int PAGE_SIZE = 20;

	private NoticeEndpoints() {
	}

	static void register(StandInServer s) {
		// the size newest notices older than lastTime (all when none is given)
		s.route("apps/notice/getList", p -> {
			long lastTime = Long.parseLong(p.getOrDefault("lastTime", String.valueOf(Long.MAX_VALUE)));
			List<JsonObject> older = notices(s, t -> t < lastTime);
			return StandInServer.jsonp(200, older.subList(0, Math.min(older.size(), Integer.parseInt(p.get("size")))), null);
		});
		// the notices newer than firstTime: their page count and the first page
		s.route("apps/notice/updateList", p -> {
			long firstTime = Long.parseLong(p.get("firstTime"));
			List<JsonObject> newer = notices(s, t -> t > firstTime);
			JsonObject data = new JsonObject();
			data.addProperty("totalPages", (newer.size() + PAGE_SIZE - 1) / PAGE_SIZE);
			data.add("list", s.gson().toJsonTree(newer.subList(0, Math.min(newer.size(), PAGE_SIZE))));
			return StandInServer.jsonp(200, data, null);
		});
		s.route("apps/notice/getDetail", p -> {
			for (JsonElement e : s.data().getAsJsonArray("noticeList")) {
				if (e.getAsJsonObject().get("id").getAsString().equals(p.get("idNotice"))) {
					return StandInServer.jsonp(200, e, null);
				}
			}
			return StandInServer.jsonp(404, null, "公告不存在");
		});
		s.route("apps/office/departList", p -> StandInServer.jsonp(200, s.data().getAsJsonArray("noticeDeparts"), null));
		// form: title, titleSec, publicContent, bm (department id), publicUser
		s.route("apps/office/saveNotice", p -> {
			if (p.getOrDefault("publicUser", "").isEmpty()) {
				return StandInServer.jsonp(401, null, "请先登录");
			}
			JsonArray list = s.data().getAsJsonArray("noticeList");
			Date now = new Date();
			JsonObject notice = new JsonObject();
			notice.addProperty("id", "tz" + now.getTime());
			notice.addProperty("name", p.get("title"));
			notice.addProperty("titleSec", p.get("titleSec"));
			notice.addProperty("publishTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now));
			notice.addProperty("loadTime", now.getTime());
			notice.addProperty("bm", p.get("bm"));
			notice.addProperty("publicUser", p.get("publicUser"));
			notice.addProperty("content", "<table><tr><td>" + p.get("publicContent") + "</td></tr></table>");
			list.add(notice);
			return StandInServer.jsonp(200, null, null);
		});
	}

	/** The notices whose loadTime passes, newest first, without their content. */
	private static List<JsonObject> notices(StandInServer s, LongPredicate loadTime) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : s.data().getAsJsonArray("noticeList")) {
			if (loadTime.test(e.getAsJsonObject().get("loadTime").getAsLong())) {
				JsonObject notice = e.getAsJsonObject().deepCopy();
				notice.remove("content");
				found.add(notice);
			}
		}
		found.sort((a, b) -> Long.compare(b.get("loadTime").getAsLong(), a.get("loadTime").getAsLong()));
		return found;
	}
}
