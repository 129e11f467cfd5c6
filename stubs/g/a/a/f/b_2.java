// Stand-in for the intro overlay library (g.a.a, not served): how tight the lit spot is around its
// target.
package g.a.a.f;

public enum b_2 {
    MINIMUM
}
