/* Stand-in server (see StandInServer): the OA office endpoints, over "oaDocs", "oaOperations",
 * "oaInvites" and "oaBookings" in data/oa.json. Answers use the jsonp envelope. */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OaEndpoints {
	/** Rows a page. */
	static final int PAGE = 10;

	private OaEndpoints() {
	}

	static void register(StandInServer s) {
		// Documents by type (OA_ZXDB: every module) and process, with keyWord in the title; or, for
		// OA_YQHY, invitations by meetStatus ("false": not answered yet).
		s.route("apps/office/list", p -> {
			String type = p.get("type");
			boolean invites = "OA_YQHY".equals(type);
			String keyWord = p.get("keyWord") == null ? "" : p.get("keyWord");
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonElement e : s.data().getAsJsonArray(invites ? "oaInvites" : "oaDocs")) {
				JsonObject o = e.getAsJsonObject();
				boolean match = invites ? str(o, "meetStatus").equals(p.get("meetStatus"))
						: ("OA_ZXDB".equals(type) || str(o, "type").equals(type)) && str(o, "process").equals(p.get("process"))
								&& str(o, "title").contains(keyWord);
				if (match) {
					JsonObject row = new JsonObject();
					for (String key : invites ? new String[] { "title", "hysj", "hydd" } : new String[] { "title", "time", "bm", "lx" }) {
						row.add(key, o.get(key));
					}
					row.add("param", param(o));
					found.add(row);
				}
			}
			int pageNo = Integer.parseInt(p.getOrDefault("pageNo", "1"));
			int from = Math.min(found.size(), (pageNo - 1) * PAGE);
			Map<String, Object> page = new LinkedHashMap<String, Object>();
			page.put("totalPages", (found.size() + PAGE - 1) / PAGE);
			page.put("list", found.subList(from, Math.min(found.size(), from + PAGE)));
			return StandInServer.jsonp(200, page, null);
		});
		// A document (with the operations open to a to-do one, and its house-use rows) or an invitation.
		s.route("apps/office/detail", p -> {
			JsonObject o = find(s, p.get("id"));
			if (o == null) {
				return StandInServer.jsonp(404, null, "文件不存在");
			}
			JsonObject d = new JsonObject();
			String html = "<h3>" + str(o, "title") + "</h3><p>" + (o.has("hydd") ? str(o, "hysj") + " " + str(o, "hydd")
					: str(o, "bm") + " " + str(o, "time")) + "</p><p>" + str(o, "content") + "</p>";
			if (o.has("meetStatus")) {
				boolean answered = "true".equals(str(o, "meetStatus"));
				d.addProperty("html", html + (answered ? "<p>已回复：" + ("true".equals(str(o, "isJoin")) ? "参加" : "不参加 " + str(o, "meetreason")) + "</p>" : ""));
				d.addProperty("meetStatus", answered ? 1 : 0);
				d.add("param", param(o));
			} else {
				d.addProperty("html", html);
				if ("db".equals(str(o, "process"))) {
					d.add("operations", s.data().get("oaOperations"));
				}
				if (o.has("fwsy")) {
					d.add("fwsy", o.get("fwsy"));
				}
			}
			return StandInServer.jsonp(200, d, null);
		});
		// Processing a to-do document: it becomes done ("yb").
		s.route("apps/office/submit", p -> {
			JsonObject o = find(s, p.get("id"));
			if (o == null || !"db".equals(str(o, "process"))) {
				return StandInServer.jsonp(400, null, "该文件已办理");
			}
			o.addProperty("process", "yb");
			o.addProperty("operation", p.get("operation"));
			return StandInServer.jsonp(200, null, "办理成功");
		});
		// Answering an invitation: isJoin "true", or "false" with a meetreason.
		s.route("apps/office/join", p -> {
			JsonObject o = find(s, p.get("id"));
			if (o == null || !"false".equals(str(o, "meetStatus"))) {
				return StandInServer.jsonp(400, null, "该邀请已回复");
			}
			o.addProperty("meetStatus", "true");
			o.addProperty("isJoin", p.get("isJoin"));
			o.addProperty("meetreason", p.get("meetreason"));
			return StandInServer.jsonp(200, null, "true".equals(p.get("isJoin")) ? "已确认参加" : "已提交不参加原因");
		});
		// The meeting-room bookings of a day, as an HTML page.
		s.route("apps/office/hysap", p -> {
			StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>" + p.get("date") + " 会议室安排</h3>");
			int n = 0;
			for (JsonElement e : s.data().getAsJsonArray("oaBookings")) {
				JsonObject b = e.getAsJsonObject();
				if (str(b, "date").equals(p.get("date"))) {
					html.append("<p><b>" + str(b, "room") + "</b> " + str(b, "time") + "<br>" + str(b, "title") + "（" + str(b, "bm") + "）</p>");
					n++;
				}
			}
			return html.append(n == 0 ? "<p>当天没有会议室安排</p>" : "").append("</body></html>").toString();
		});
	}

	private static JsonObject find(StandInServer s, String id) {
		for (String key : new String[] { "oaDocs", "oaInvites" }) {
			for (JsonElement e : s.data().getAsJsonArray(key)) {
				if (str(e.getAsJsonObject(), "id").equals(id)) {
					return e.getAsJsonObject();
				}
			}
		}
		return null;
	}

	/** What the app posts back to ask for the detail. */
	private static JsonObject param(JsonObject o) {
		JsonObject param = new JsonObject();
		param.add("id", o.get("id"));
		return param;
	}

	private static String str(JsonObject o, String key) {
		return o.has(key) ? o.get(key).getAsString() : "";
	}
}
