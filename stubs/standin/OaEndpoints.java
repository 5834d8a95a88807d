/* Stand-in server (see StandInServer): the endpoints of this module. */
package standin;

final class OaEndpoints {
	private OaEndpoints() {
	}

	static void register(StandInServer s) {
	}
}
