/* Stand-in for the Universal Tween Engine's TweenManager: advances every running tween. */
package a.a;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class g {

    private final List<c> tweens = new ArrayList<>();

    void add(c tween) {
        tweens.add(tween);
    }

    /** update by delta milliseconds; finished tweens are dropped. */
    public void a(float delta) {
        for (Iterator<c> it = tweens.iterator(); it.hasNext(); ) {
            if (it.next().update(delta)) {
                it.remove();
            }
        }
    }
}
