// Stand-in for Firebase Cloud Messaging's RemoteMessage (obfuscated b.f.b.u.b_2): the message's data.
package b.f.b.u;

import java.util.Map;

public class b_2 {

    public final Map<String, String> data;

    public b_2(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> e() {
        return data;
    }
}
