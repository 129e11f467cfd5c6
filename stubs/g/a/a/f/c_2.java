// Stand-in for the intro overlay library (g.a.a, not served): where the lit spot sits on its target.
package g.a.a.f;

public enum c_2 {
    CENTER
}
