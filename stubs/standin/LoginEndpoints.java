/* Stand-in server (see StandInServer): login, checked against "users" in data/core.json. */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class LoginEndpoints {
	private LoginEndpoints() {
	}

	static void register(StandInServer s) {
		s.route("login", p -> {
			for (JsonElement e : s.data().getAsJsonArray("users")) {
				JsonObject user = e.getAsJsonObject().deepCopy();
				if (user.get("userId").getAsString().equals(p.get("user"))
						&& user.remove("password").getAsString().equals(p.get("psw"))) {
					return StandInServer.jsonp(200, user, null);
				}
			}
			return StandInServer.jsonp(401, null, "用户名或密码错误");
		});
	}
}
