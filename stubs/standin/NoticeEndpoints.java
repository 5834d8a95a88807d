/* Stand-in server (see StandInServer): the endpoints of this module. */
package standin;

final class NoticeEndpoints {
	private NoticeEndpoints() {
	}

	static void register(StandInServer s) {
	}
}
