/*
 * Stand-in server (see StandInServer): the endpoints of this module. The newest app version is
 * "homeVersion" in data/home.json; posted feedback is kept in "homeFeedback", and the same text
 * twice is refused.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HomeEndpoints {
	private HomeEndpoints() {
	}

	static void register(StandInServer s) {
		// {"jsonp":{"code":200,"data":{"version","url","desc"}}}, as VersionUtil reads it
		s.route("version", p -> StandInServer.jsonp(200, s.data().get("homeVersion"), null));
		// {"jsonp":{"code":200}} or {"jsonp":{"code":300,"msg":...}}, as FeedBackHttpUtil reads it
		s.route("feedback", p -> {
			JsonArray all = s.data().getAsJsonArray("homeFeedback");
			for (JsonElement e : all) {
				if (e.getAsJsonObject().get("content").getAsString().equals(p.get("content"))) {
					return StandInServer.jsonp(300, null, "请勿重复提交相同的意见");
				}
			}
			JsonObject f = new JsonObject();
			f.addProperty("content", p.get("content"));
			f.addProperty("version", p.get("version"));
			all.add(f);
			return StandInServer.jsonp(200, null, null);
		});
	}
}
