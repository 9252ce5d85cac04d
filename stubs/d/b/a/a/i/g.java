// Stand-in for the charting library's Utils (JitPack only): g formats a number.
package d.b.a.a.i;

public final class g {
    public static String g(float number, int digits, boolean separateThousands) {
        return String.format((separateThousands ? "%,." : "%.") + digits + "f", number);
    }
}
