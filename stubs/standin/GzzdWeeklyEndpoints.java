/* Stand-in server (see StandInServer): the endpoints of this module. */
package standin;

final class GzzdWeeklyEndpoints {
	private GzzdWeeklyEndpoints() {
	}

	static void register(StandInServer s) {
	}
}
