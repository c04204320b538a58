package account

/**
 * The new e-mail address of an account.
 */
data class AccountKey(val email: CharSequence)
