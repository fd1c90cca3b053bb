/*
 * Maps a two-byte currency code to a constant and back, using the numeric codes as listed;
 * encoding and decoding go through ZCLUtils with the low byte first.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration16Bits;
import com.calvelin.zcl.ZCLUtils;

public enum CurrencyCode implements Enumeration16Bits {
    Algerian_dinar(12), Argentine_peso(32),
    Australian_dollar(36), Brazilian_real(986), Bulgarian_lev(975),
    Canadian_dollar(124), CFA_franc_BEAC(950), CFA_franc_BCEAO(952),
    CFP_franc(953), Chilean_peso(152), Chinese_yuan(156),
    Colombian_peso(170), Croatian_kuna(191), Czech_koruna(203),
    Danish_krone(208), Egyptian_pound(818), Euro(978),
    Hong_Kong_dollar(344), Hungarian_forint(348), Icelandic_krona(352),
    Indian_rupee(356), Israeli_new_shekel(376), Japanese_yen(392),
    Mexican_peso(484), New_Zealand_dollar(554), Norwegian_krone(578),
    Polish_zloty(985), Pound_sterling(826), Russian_rouble(643),
    Singapore_dollar(702), South_African_rand(710), South_Korean_won(410),
    Swedish_krona(752), Swiss_franc(756), Thai_baht(764),
    Tunisian_dinar(788), United_Arab_Emirates_dirham(784), United_States_dollar(840),
    No_currency(999), Unknown(
            0xFFFF);

    /**
     * Held as an int, not a byte, because codes such as 999 and 0xFFFF need 16 bits.
     */
    private final int value;

    private CurrencyCode(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    @Override
    public byte[] toBytes() {
        // Two bytes, low first: 978 (0x03D2) becomes {0xD2, 0x03}.
        return ZCLUtils.unsignedAsBytes(value, 2);
    }

    public static CurrencyCode fromBytes(byte[] bytes) {
        // Any array length from 1 to 8 is read; null or other lengths read as 0, which matches no
        // constant and so yields Unknown.
        int b = (int) ZCLUtils.bytesAsUnsigned(bytes);
        for (CurrencyCode currency : values()) {
            if (currency.value == b) {
                return currency;
            }
        }
        return Unknown;
    }

}
