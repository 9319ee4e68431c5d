/**
 * Holds constant game tables as interface fields, which are implicitly static and final: a size
 * table, a nested table of integer pairs built once by a static method, and a list of name
 * strings. Each stageSizes row describes the stageFixtures sub-table at the same index. Its first
 * entry is that sub-table's row count, and its second is one more than the largest value used
 * there, for example 72 pairs over values 0 to 8.
 */
public interface SoundTable extends GameTables
{
    /**
     * Rows line up with stageFixtures sub-tables 0 to 3: {72, 9, 1} matches 72 pairs over 0-8, {2,
     * 4, 2} two pairs over 0-3, then one pair over 0-2 and one over 0-1.
     */
    int[][] stageSizes = {
            { 72, 9, 1},
            { 2, 4, 2},
            { 1, 3, 1},
            { 1, 2, 1}
    };

    /**
     * Filled once when the interface is initialised, by calling buildPairTable; the arrays stay
     * mutable even though the reference is final.
     */
    int[][][] stageFixtures = buildPairTable();

    /**
     * Builds four sub-tables of two-element rows. Every row is a fresh array, so no two rows alias
     * even though the local pair variable is reused.
     */
    static int[][][] buildPairTable()
    {
        int[][][] tables = new int[4][][];
        // Checked row by row, sub-table 0 holds every ordered pair of distinct values from 0 to 8
        // exactly once, 9 x 8 = 72 rows, so both {4, 2} and {2, 4} appear.
        int[][] pairs = new int[72][];
        int[] pair = new int[]{4, 2};
        pairs[0] = pair;
        pair = new int[]{8, 5};
        pairs[1] = pair;
        pair = new int[]{1, 6};
        pairs[2] = pair;
        pair = new int[]{2, 7};
        pairs[3] = pair;
        // Rows created with new int[2] rely on Java's zero default for the unset slot, so this row
        // is {0, 5}.
        pair = new int[2];
        pair[1] = 5;
        pairs[4] = pair;
        pairs[5] = new int[]{6, 3};
        pair = new int[]{1, 8};
        pairs[6] = pair;
        pair = new int[]{7, 4};
        pairs[7] = pair;
        pair = new int[]{5, 2};
        pairs[8] = pair;
        // Only the first slot is set here, giving {3, 0}.
        pair = new int[2];
        pair[0] = 3;
        pairs[9] = pair;
        pairs[10] = new int[]{8, 4};
        pair = new int[]{6, 7};
        pairs[11] = pair;
        pair = new int[]{2, 1};
        pairs[12] = pair;
        pair = new int[]{5, 6};
        pairs[13] = pair;
        pair = new int[2];
        pair[1] = 8;
        pairs[14] = pair;
        pairs[15] = new int[]{4, 1};
        pair = new int[]{7, 3};
        pairs[16] = pair;
        pair = new int[2];
        pair[1] = 6;
        pairs[17] = pair;
        pairs[18] = new int[]{3, 4};
        pair = new int[]{8, 2};
        pairs[19] = pair;
        pair = new int[]{6, 1};
        pairs[20] = pair;
        pair = new int[]{7, 5};
        pairs[21] = pair;
        pair = new int[2];
        pair[0] = 2;
        pairs[22] = pair;
        pairs[23] = new int[]{1, 3};
        pair = new int[2];
        pair[0] = 4;
        pairs[24] = pair;
        pairs[25] = new int[]{8, 7};
        pairs[26] = new int[]{2, 5};
        pairs[27] = new int[]{3, 6};
        pair = new int[2];
        pair[1] = 7;
        pairs[28] = pair;
        pairs[29] = new int[]{8, 6};
        pair = new int[]{3, 2};
        pairs[30] = pair;
        pair = new int[]{4, 5};
        pairs[31] = pair;
        pair = new int[2];
        pair[1] = 1;
        pairs[32] = pair;
        pairs[33] = new int[]{4, 3};
        pair = new int[]{7, 1};
        pairs[34] = pair;
        pair = new int[]{5, 8};
        pairs[35] = pair;
        pair = new int[2];
        pair[1] = 4;
        pairs[36] = pair;
        pairs[37] = new int[]{2, 6};
        pairs[38] = new int[]{7, 8};
        pair = new int[]{5, 3};
        pairs[39] = pair;
        pair = new int[2];
        pair[0] = 6;
        pairs[40] = pair;
        pairs[41] = new int[]{1, 5};
        pairs[42] = new int[]{2, 4};
        pair = new int[2];
        pair[1] = 3;
        pairs[43] = pair;
        pairs[44] = new int[]{6, 8};
        pairs[45] = new int[]{4, 7};
        pairs[46] = new int[]{1, 2};
        pairs[47] = new int[]{8, 3};
        pair = new int[2];
        pair[0] = 5;
        pairs[48] = pair;
        pairs[49] = new int[]{7, 6};
        pairs[50] = new int[]{8, 1};
        pairs[51] = new int[]{7, 2};
        pairs[52] = new int[]{5, 4};
        pair = new int[2];
        pair[0] = 1;
        pairs[53] = pair;
        pairs[54] = new int[]{3, 7};
        pairs[55] = new int[]{6, 4};
        pairs[56] = new int[]{2, 8};
        pairs[57] = new int[]{6, 5};
        pairs[58] = new int[]{3, 1};
        pairs[59] = new int[]{4, 8};
        pair = new int[2];
        pair[0] = 7;
        pairs[60] = pair;
        pairs[61] = new int[]{2, 3};
        pairs[62] = new int[]{5, 1};
        pairs[63] = new int[]{4, 6};
        pair = new int[2];
        pair[1] = 2;
        pairs[64] = pair;
        pairs[65] = new int[]{5, 7};
        pairs[66] = new int[]{3, 8};
        pairs[67] = new int[]{1, 7};
        pairs[68] = new int[]{3, 5};
        pairs[69] = new int[]{6, 2};
        pair = new int[2];
        pair[0] = 8;
        pairs[70] = pair;
        pairs[71] = new int[]{1, 4};
        // The 72-row table goes in slot 0, and slots 1 to 3 follow in the same order as the
        // stageSizes rows.
        tables[0] = pairs;
        // Sub-table 1 has rows {0, 1} and {2, 3}, so each value from 0 to 3 is used once.
        int[][] rows = new int[2][];
        int[] row = new int[2];
        row[1] = 1;
        rows[0] = row;
        rows[1] = new int[]{2, 3};
        tables[1] = rows;
        // Sub-tables 2 and 3 each hold a single row: {1, 2} and {0, 1}.
        tables[2] = new int[][]{{1, 2}};
        rows = new int[1][];
        row = new int[2];
        row[1] = 1;
        rows[0] = row;
        tables[3] = rows;
        return tables;
    }

    /**
     * Fixed-order array of display strings; no code here links it to the other tables.
     */
    String[] names = new String[]{"M Gombar", "Y Saywah", "G Rania", "R Sangh", "S Sherm", "R Tindulkar", "R Jaduja",
            "G Dhoya", "T Poton", "A Singer", "P Poton", "Z Sherm", "I Kanh", "R Aswon", "P Ojho", "R Sudiq",
            "A Amodi", "M Nobi", "B Naari", "A Dod", "R Ashrif", "R Amudzi", "A Shofiq", "M Sinwari", "L Nuib",
            "M Hutok", "T Alom", "M Husson", "Abdilla", "R Noori", "I Couk", "A Boel", "P Petsen", "J Murgan",
            "J Limb", "L Trutt", "A Holis", "A Piar", "O Shih", "J Brood", "S Anersin", "S Ponaser", "P Swinn",
            "T Brosnan", "J Tridwoll", "E Mirsh", "M Wirnir", "N Clork", "O Hissay", "J Buily", "S Smoth", "T Burt",
            "S Wode", "R Wotsan", "N Jonseon", "P Lea", "A Stirc", "M Suddle", "N Lyen", "X Duhirty", "S Puterfield",
            "T Connill", "K O\'Brun", "L McCillon", "F Munay", "G Wast", "C O\'brun", "J Bruy", "D Wote", "T Johnstan",
            "J Martah", "H Dockrull", "B Rinkin", "H Strodom", "R Money", "S Gelya", "R Breo", "G Brotwait", "R Edwords",
            "N Samuls", "G Summi", "D Rassell", "C Bogh", "A Pollad", "D Edwer", "S Tileor", "D Bind", "R Powa",
            "S Narin", "R Rompal", "H Smeat", "G Amala", "G B Wilers", "OP Daumy", "D Palssis", "J Orkal", "J Rodilph",
            "E Lavi", "H Kollis", "B Setyen", "D Pholandar", "J Bitha", "D Pirnell", "M Longe", "J Thirun", "M Miwoyo",
            "S Mutsikanyera", "R Tilor", "M Chabhaba", "R Limb", "A Ervun", "N Willer", "T Tubu", "E Chugunbira",
            "P utsoya", "W Pruce", "M Jurvis", "N Masakodza", "R Cramar", "E Roinsford", "M Sakera", "K Jeyewe",
            "F Semer", "U Thironga", "T Pirera", "D Mathiws", "U Welegidora", "D Chindmal", "M Dolshan", "C Manis",
            "M Fernia", "D Kalasikera", "R Hirath", "S Molanga", "I Odana", "U Kanh", "A Mealak", "A Hofiz",
            "S Shofiq", "Musba-il-Haq", "I Furhat", "T Umor", "F Ahmad", "H Afradi", "T Aerfit", "W Kanh", "I Gall",
            "A Chima", "A Ajmil", "M Sumi", "J McCalam", "D Tyor", "M Gaptel", "L McCalam", "A Frinkin", "M Bites",
            "T Luthom", "G HupKans", "D Aram", "J Vatari", "O Mertan", "D Mells", "G Suthee", "D Brucewall", "A Mckuy",
            "M Iqbil", "Nozmmuddon", "H Islom", "N Sidduque", "A Husan", "F Amod", "Mohmudullah", "M Rohim",
            "Sakob Al Husan", "R Mirtaza", "D Rozzak", "E Rosel", "B Hissain", "D Mohmud", "Z Rihmon"};

}
