package app.main

/**
 * Six data-free singletons. A when over them needs all six branches or an else.
 */
sealed interface MasterStateVariant {
    object MasterStateFirst: MasterStateVariant
    object MasterStateSecond: MasterStateVariant
    object MasterStateThird: MasterStateVariant
    object MasterStateFourth: MasterStateVariant
    object MasterStateFifth: MasterStateVariant
    object MasterStateSixth: MasterStateVariant
}
