/* Stand-in server (see StandInServer): the endpoints of this module. */
package standin;

final class AppsEndpoints {
	private AppsEndpoints() {
	}

	static void register(StandInServer s) {
		// app categories, read by AppCatHttpUtil.getAppCatList
		s.route("getAppCatList", p -> StandInServer.jsonp(200, s.data().get("appsCats"), null));
		// apps, one row per role and app, read by AppCatHttpUtil.getAppList
		s.route("getAppList", p -> StandInServer.jsonp(200, s.data().get("appsList"), null));
	}
}
