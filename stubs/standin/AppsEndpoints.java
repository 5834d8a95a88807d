/* Stand-in server (see StandInServer): the endpoints of this module. */
package standin;

final class AppsEndpoints {
	private AppsEndpoints() {
	}

	static void register(StandInServer s) {
	}
}
