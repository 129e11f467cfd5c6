// Stand-in for the intro overlay library (g.a.a, not served): the kind of lit spot.
package g.a.a.f;

public enum f_2 {
    CIRCLE
}
