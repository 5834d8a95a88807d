/* Stand-in server (see StandInServer): the endpoints of this module. */
package standin;

final class YellowPageEndpoints {
	private YellowPageEndpoints() {
	}

	static void register(StandInServer s) {
	}
}
