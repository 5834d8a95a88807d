/*
 * Stand-in server (see StandInServer): the endpoints of this module. Rules ("gzzdRules" in
 * data/gzzd.json) are paged PAGE_SIZE at a time; the weekly entries ("weeklyEntries" in
 * data/weekly.json) name a weekday (1 = Monday) and are placed in whatever week is asked for.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

final class GzzdWeeklyEndpoints {
	static final int PAGE_SIZE = 5;

	private GzzdWeeklyEndpoints() {
	}

	static void register(StandInServer s) {
		// {"code":200,"data":{"totalPages":n,"list":[...]}}, as GzzdHttpUtil.getGzzdList reads
		s.route("apps/office/getGzzdList", p -> {
			JsonArray rules = s.data().getAsJsonArray("gzzdRules");
			int pageNo = Integer.parseInt(p.getOrDefault("pageNo", "1"));
			JsonArray list = new JsonArray();
			for (int i = (pageNo - 1) * PAGE_SIZE; i < Math.min(rules.size(), pageNo * PAGE_SIZE); i++) {
				list.add(rules.get(i));
			}
			JsonObject data = new JsonObject();
			data.addProperty("totalPages", (rules.size() + PAGE_SIZE - 1) / PAGE_SIZE);
			data.add("list", list);
			JsonObject answer = new JsonObject();
			answer.addProperty("code", 200);
			answer.add("data", data);
			return answer;
		});
		// {"code":200,"data":"<html of the rule>"}
		s.route("apps/office/getGzzdDetail", p -> {
			JsonObject answer = new JsonObject();
			for (JsonElement e : s.data().getAsJsonArray("gzzdRules")) {
				if (e.getAsJsonObject().get("id").getAsString().equals(p.get("id"))) {
					answer.addProperty("code", 200);
					answer.add("data", e.getAsJsonObject().get("content"));
					return answer;
				}
			}
			answer.addProperty("code", 404);
			return answer;
		});
		// {"code":200,"data":[{day_date, day_time, day_content, day_address, attend_leader, responsible_dw}]}
		// for the days from startDate to endDate, in date order
		s.route("apps/office/getWeek", p -> {
			LocalDate start = LocalDate.parse(p.get("startDate"));
			LocalDate end = LocalDate.parse(p.get("endDate"));
			JsonArray list = new JsonArray();
			for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
				for (JsonElement e : s.data().getAsJsonArray("weeklyEntries")) {
					JsonObject entry = e.getAsJsonObject().deepCopy();
					if (entry.remove("weekday").getAsInt() == d.getDayOfWeek().getValue()) {
						entry.addProperty("day_date", d.toString());
						list.add(entry);
					}
				}
			}
			JsonObject answer = new JsonObject();
			answer.addProperty("code", 200);
			answer.add("data", list);
			return answer;
		});
	}
}
