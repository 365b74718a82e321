// Stand-in for the printer SDK's GS1Command: a table of common GS1 Application Identifiers (from the
// public GS1 General Specifications) with their fixed data length, 100 marking a variable length.
// EPLPrinter.printGS1 uses it to split GS1 data into its AIs.
package com.dravalor.jpos.printer;

public class GS1Command {

    private static final int VARIABLE = 100;
    private static final GS1Command instance = new GS1Command();

    private static final String[] AI = {
            "00", "01", "02", "10", "11", "12", "13", "15", "16", "17", "20", "21", "22",
            "240", "241", "250", "30", "3100", "3101", "3102", "3103", "3104", "3105", "37",
            "400", "401", "402", "410", "411", "412", "413", "414", "415", "420", "421", "422",
            "7003", "8004", "8005", "8020",
            "90", "91", "92", "93", "94", "95", "96", "97", "98", "99"};
    private static final int[] DATA_LENGTH = {
            18, 14, 14, VARIABLE, 6, 6, 6, 6, 6, 6, 2, VARIABLE, VARIABLE,
            VARIABLE, VARIABLE, VARIABLE, VARIABLE, 6, 6, 6, 6, 6, 6, VARIABLE,
            VARIABLE, VARIABLE, 17, 13, 13, 13, 13, 13, 13, VARIABLE, VARIABLE, 3,
            10, VARIABLE, 6, VARIABLE,
            VARIABLE, VARIABLE, VARIABLE, VARIABLE, VARIABLE, VARIABLE, VARIABLE, VARIABLE, VARIABLE, VARIABLE};

    public static GS1Command getInstance() {
        return instance;
    }

    public int getAiTotalLength() {
        return AI.length;
    }

    public String getAiString(int i) {
        return AI[i];
    }

    public int getAiStringLength(int i) {
        return AI[i].length();
    }

    public int getAiDataLength(int i) {
        return DATA_LENGTH[i];
    }
}
