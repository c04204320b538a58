package olympics.form

/** Discipline codes that can be picked as a form preference. */
enum class Discipline : MelteVanForm.Preference {
    /**
     * Each entry is itself a Preference, so any code can fill any of the three form slots.
     */
    ARC,
    ATH,
    BDM,
    BK,
    BKB,
    BKG,
    BMF,
    BMX,
    BOX,
    CLB,
    CSL,
    CSP,
    CTR,
    DIV,
    EQD,
    EQE,
    EQJ,
    FBL,
    FEN,
    GAR,
    GLF,
    GRY,
    GTR,
    HBL,
    HOC,
    JUD,
    MPN,
    MTB,
    ROW,
    RU7,
    SKB,
    SWA,
    SWM,
    TEN,
    TKW,
    TTE,
    VBV,
    VVO,
    WLF,
    WPO,
    WRE
}
