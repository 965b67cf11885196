/*
 * Singleton holding two session lists, all and active, that starts ViewabilityManager when the
 * active list becomes non-empty and stops it when the list empties. Callers get read-only views.
 * The lists are plain ArrayLists that accept duplicates.
 */
package ad.viewability;

import com.iab.omid.library.pubnativenet.adsession.a_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class SessionRegistry {

	private static SessionRegistry INSTANCE = new SessionRegistry();

	public static SessionRegistry getInstance() {
		return INSTANCE;
	}

	private final ArrayList<a_2> allSessions = new ArrayList<>();
	private final ArrayList<a_2> activeSessions = new ArrayList<>();
	private SessionRegistry() { }

	public Collection<a_2> getActiveSessions() {
		return Collections.unmodifiableCollection(activeSessions);
	}

	public void addSession (a_2 session) {
		allSessions.add(session);
	}

	public Collection<a_2> getAllSessions() {
		return Collections.unmodifiableCollection(allSessions);
	}

	public void removeSession(a_2 session) {
		boolean hadActiveSessions = hasActiveSessions();
		allSessions.remove(session);
		activeSessions.remove(session);
		// Stop runs only on the change from some active sessions to none; removing a session while
		// the list is already empty does nothing.
		if (hadActiveSessions && !hasActiveSessions()) {
			ViewabilityManager.getInstance().stop();
		}
	}

	public void addActiveSession(a_2 session) {
		boolean  hadActiveSession = hasActiveSessions();
		activeSessions.add(session);
		// Only the first active session triggers start; this method does not add the session to
		// allSessions.
		if (!hadActiveSession) {
			ViewabilityManager.getInstance().start();
		}
	}

	public boolean hasActiveSessions() {
		return activeSessions.size() > 0;
	}
}
