/* Stand-in server (see StandInServer): the endpoints of this module. */
package standin;

final class HomeEndpoints {
	private HomeEndpoints() {
	}

	static void register(StandInServer s) {
	}
}
