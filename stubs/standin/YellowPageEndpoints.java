/* Stand-in server (see StandInServer): the endpoints of this module. */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * Phone book (departments and their offices' numbers) and contacts (groups and people), from
 * data/yellowpage.json. Every answer is {"code":200,"data":[...]}.
 */
final class YellowPageEndpoints {
	private YellowPageEndpoints() {
	}

	static void register(StandInServer s) {
		s.route("apps/yellowpage/getBmList", p -> answer(s.data().getAsJsonArray("yellowpage_departs")));
		s.route("apps/yellowpage/getKsList", p -> answer(filter(s, "yellowpage_offices", o -> has(o, "idDepart", p.get("idDepart")))));
		s.route("apps/yellowpage/query", p -> answer(filter(s, "yellowpage_offices",
				o -> contains(o, "name", p.get("key")) || contains(o, "tel", p.get("key")) || contains(o, "dtel", p.get("key")))));

		s.route("apps/contacts/departList", p -> answer(s.data().getAsJsonArray("contacts_departs")));
		s.route("apps/contacts/synchDepartMent", p -> {
			JsonArray departs = new JsonArray();
			for (JsonElement e : s.data().getAsJsonArray("contacts_departs")) {
				JsonObject d = e.getAsJsonObject().deepCopy();
				d.add("list", filter(s, "contacts_users", u -> has(u, "idDepart", d.get("idDepart").getAsString())));
				departs.add(d);
			}
			return answer(departs);
		});
		s.route("apps/contacts/userList", p -> answer(filter(s, "contacts_users", u -> has(u, "idDepart", p.get("idDepart")))));
		// by user id, or by a part of the name or of a number
		s.route("apps/contacts/query", p -> answer(filter(s, "contacts_users", u -> has(u, "idUser", p.get("key"))
				|| contains(u, "name", p.get("key")) || contains(u, "yddh", p.get("key")) || contains(u, "gzdh", p.get("key")))));
		// a small generated PNG as every user's photo
		s.route("apps/contacts/photo", p -> {
			BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "png", out);
			return out.toByteArray();
		});
	}

	private static JsonObject answer(JsonArray data) {
		JsonObject o = new JsonObject();
		o.addProperty("code", 200);
		o.add("data", data);
		return o;
	}

	private static JsonArray filter(StandInServer s, String key, Predicate<JsonObject> keep) {
		JsonArray out = new JsonArray();
		for (JsonElement e : s.data().getAsJsonArray(key)) {
			if (keep.test(e.getAsJsonObject())) {
				out.add(e);
			}
		}
		return out;
	}

	private static boolean has(JsonObject o, String field, String value) {
		return o.get(field).getAsString().equals(value);
	}

	private static boolean contains(JsonObject o, String field, String part) {
		return part != null && !part.isEmpty() && o.get(field).getAsString().contains(part);
	}
}
