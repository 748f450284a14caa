/* Part of the stub API server (see StubServer.java), which replaces the app's API server for tests. */
package server;

/** A customer, and the shape of a birth record (Archives) too; sex 1 male 2 female, birthType 1 solar 2 lunar. */
public final class Customer {
    public int id;
    public String phone, token, nickname, headPicture, sex, birthType, solarBirthDate, lunarBirthDate, birthTime,
            provinceCode, cityCode, countyCode, center, labelCode;
}
