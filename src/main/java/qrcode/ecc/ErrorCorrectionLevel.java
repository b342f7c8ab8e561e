package qrcode.ecc;

/**
 * QR code error correction levels, each carrying its bits value.
 */
public enum ErrorCorrectionLevel {
    /**
     * Declaration order differs from bits, so ordinal() is not the bits value: M has ordinal 1 but
     * bits 0.
     */
    L(0x01),
    M(0x00),
    Q(0x03),
    H(0x02);

    // indexed by a level's bits
    private static final ErrorCorrectionLevel[] FOR_BITS = {M, L, H, Q};
    private final int bits;

    private ErrorCorrectionLevel(int bits) {
        this.bits = bits;
    }

    /**
     * Always 0 to 3, so FOR_BITS[getBits()] is the same level; Q gives 3, and FOR_BITS[3] is Q.
     */
    public final int getBits() {
        return bits;
    }
}
