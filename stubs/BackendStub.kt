// Stand-in for the app's REST backend (RemoteService): every endpoint that a job of JOBS.md calls,
// answered from in-memory state seeded from stubs/seed.json, in the JSON shapes that the Rest*
// models and their Moshi adapters read; amounts (grants, usage, grant tickets) are in cents. Calls about
// the user need a bearer token that SignInStub issued and that has not expired, else 401.
package stubs

import java.text.Normalizer
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.Period
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * handle matches the method and path segments of each request to one handler, checks the bearer
 * with SignInStub first, and sends the result as a 200 JSON reply, except generateTicket and
 * cancelTicket, which return their own 201 or 204 replies; failures are thrown as HttpError. The
 * calls change only user, the tickets list and its maps, and lastId; grant usage, participation
 * and wins are worked out again from tickets on each read. Answers built with out() are deep
 * copies without "_" keys. Deleting the account signs out, parses the seed again for a fresh user
 * and clears every ticket.
 */
internal class BackendStub(private val seedText: String, private val base: String, private val signIn: SignInStub) {
    private val seed = load()
    private var user: J = seed.obj("user")!!
    private val tickets: MutableList<J> = seed.list("tickets").mapTo(mutableListOf()) { it as J }
    private val grants = index("grants")
    private val contests = index("contests")
    private val offers = index("offers")
    private val activities = index("activities")
    private val partners = index("partners")
    private val contestOfDraw = contests.values.associateBy { it.obj("draw").str("id") }
    private val categoryOfFamily = seed.list("categories").flatMap { c -> c.list("families").map { it as J to c as J } }
        .associateBy { it.first.str("id") }
    private var lastId = 1000

    private fun index(key: String) = seed.list(key).associateBy({ it.str("id") }, { it as J })

    /** Parses the seed, turning "@+P20D"-style values into times relative to now. */
    private fun load(): J {
        val now = ZonedDateTime.now(ZoneOffset.UTC)
        fun resolve(v: Any?, key: String): Any? = when {
            v is MutableMap<*, *> -> v.also { @Suppress("UNCHECKED_CAST") (it as J).entries.forEach { e -> e.setValue(resolve(e.value, e.key)) } }
            v is MutableList<*> -> v.also { @Suppress("UNCHECKED_CAST") (it as MutableList<Any?>).replaceAll { x -> resolve(x, "") } }
            v is String && v.startsWith("@") ->
                if (key == "birthdate") LocalDate.now(ZoneOffset.UTC).plus(Period.parse(v.substring(1))).toString()
                else stamp(shift(now, v.substring(1)))
            else -> v
        }
        @Suppress("UNCHECKED_CAST")
        return resolve(parseJson(seedText), "") as J
    }

    fun handle(r: Request): Reply {
        val signedIn = signIn.userOf(r.bearer) != null
        val hydrated = r.query["hydrated"] != "false"
        val p = r.path
        fun needUser() = if (!signedIn) throw HttpError(401, "a valid bearer token is required") else Unit
        val body: Any? = when {
            r.at("GET", "me") -> needUser().let { out(user) }
            r.at("DELETE", "me") -> needUser().let { deleteAccount() }
            r.at("PUT", "me", "__update-email") -> needUser().let { updateEmail(r.json()) }
            r.at("PUT", "me", "__update-preferences") -> needUser().let { updatePreferences(r.json()) }
            r.at("GET", "content-bookmarks", "*") -> screen(seed.obj("bookmarks").obj(p[1]), p[1], hydrated, signedIn)
            r.at("GET", "contents", "*") -> screen(seed.obj("contents").obj(p[1]), p[1], hydrated, signedIn)
            r.at("GET", "grants", "*") -> grantOut(find(grants, p[1]), signedIn, hydrated, withContent = true)
            r.at("POST", "grants", "*", "__generate-ticket") -> needUser().let { return generateTicket(find(grants, p[1]), r.json()) }
            r.at("POST", "grants", "__cancel-ticket") -> needUser().let { return cancelTicket(r.json()) }
            r.at("GET", "tickets") -> needUser().let { wallet(r, hydrated) }
            r.at("POST", "tickets", "*", "__update-contact-preferences") -> needUser().let { contactPreferences(p[1], r.json()) }
            r.at("GET", "contests", "*") -> contestOut(find(contests, p[1]), signedIn, hydrated, withContent = true)
            r.at("POST", "contests", "*", "__play") -> needUser().let { play(find(contests, p[1]), r.json()) }
            r.at("GET", "contest-draws", "*") -> needUser().let { drawOut(p[1], hydrated) ?: throw HttpError(404, "no draw ${p[1]}") }
            r.at("GET", "offers") -> page(offers.values.map { offerOut(it, full = true) }, r.query["range"])
            r.at("GET", "offers", "*") -> needUser().let { offerOut(find(offers, p[1]), full = true) }
            r.at("GET", "partner-profiles") -> page(filterPartners(jsonParam(r, "filter")).map(::partnerOut), r.query["range"])
            r.at("GET", "partner-profiles", "__facets") -> mapOf("categories" to facets())
            r.at("GET", "partner-profiles", "*") -> partnerOut(find(partners, p[1]))
            r.at("GET", "partner-activities") -> page(sorted(searchActivities(r), r, "label"), r.query["range"])
            r.at("GET", "partner-profiles", "search-criteria", "cities") -> page(sorted(searchCities(r), r, "name", "addressLocality"), r.query["range"])
            else -> throw HttpError(404, "no such endpoint: ${r.method} /${p.joinToString("/")}")
        }
        return Reply.json(200, body)
    }

    // --- account

    private fun deleteAccount(): J {
        val gone = out(user)
        signIn.signOut()
        user = load().obj("user")!!
        tickets.clear()
        return gone
    }

    private fun updateEmail(body: J?): J {
        val email = body.str("email")?.trim() ?: throw HttpError(400, "email is missing")
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw HttpError(400, "invalid e-mail address")
        if (email != user["email"]) user["emailVerified"] = false
        user["email"] = email
        return out(user)
    }

    private fun updatePreferences(body: J?): J {
        val keys = listOf("globalNotificationsEnabled", "informativeEmailEnabled", "newsletterEnabled")
        keys.forEach { if (body?.get(it) !is Boolean) throw HttpError(400, "$it must be true or false") }
        keys.forEach { user[it] = body!![it] }
        return out(user)
    }

    /** Whether the user meets one RestEligibilityRules rule (by its remote name). */
    private fun meets(rule: String): Boolean {
        val birth = LocalDate.parse(user.str("birthdate"))
        val today = LocalDate.now(ZoneOffset.UTC)
        val age = Period.between(birth, today).years
        val schoolYearEnd = LocalDate.of(if (today.monthValue >= 9) today.year + 1 else today.year, 8, 31)
        return when (rule) {
            "emailVerified" -> user["emailVerified"] == true
            "hasIdentifyVerified" -> user["identityVerified"] == true
            "localizationVerified" -> user["localizationVerified"] == true
            "isBetween15NowAnd26Now" -> age in 15..26
            "isBetween15NowAnd18ThisSchoolYear" -> age >= 15 && Period.between(birth, schoolYearEnd).years <= 18
            else -> false
        }
    }

    private fun failedRules(item: J) = item.list("eligibilityRules").map { it.toString() }.filterNot(::meets)

    /** A signed-in user gets the rules met in eligibilityRules and the others in failedEligibilityRules. */
    private fun metRules(item: J) = item.list("eligibilityRules").map { it.toString() }.filter(::meets)

    // --- grants and their tickets

    private fun usage(g: J): Map<String, Int> {
        val mine = tickets.filter { it["kind"] == "grant" && it["relatedToId"] == g["id"] }
        val received = mine.filter { it["_used"] == true }.sumOf { it["amount"] as Int }
        val nonReceived = mine.sumOf { it["amount"] as Int } - received
        return mapOf("received" to received, "nonReceived" to nonReceived, "used" to received + nonReceived,
            "remaining" to g["amount"] as Int - received - nonReceived)
    }

    private fun grantOut(g: J, signedIn: Boolean, hydrated: Boolean, withContent: Boolean): J = out(g).apply {
        put("type", "grant")
        if (withContent) put("content", blocks(g.list("content"), hydrated, signedIn)) else remove("content")
        if (signedIn) {
            put("usage", usage(g))
            put("eligibilityRules", metRules(g))
            put("failedEligibilityRules", failedRules(g))
        } else {
            put("usage", mapOf("received" to 0, "nonReceived" to 0, "used" to 0, "remaining" to g["amount"]))
        }
    }

    private fun generateTicket(g: J, body: J?): Reply {
        if (g["kind"] != "tickets") throw HttpError(409, "this grant gives no tickets")
        failedRules(g).let { if (it.isNotEmpty()) throw HttpError(403, "not eligible: $it") }
        val amount = body?.get("amount") as? Int ?: throw HttpError(400, "amount must be a whole number")
        val remaining = usage(g).getValue("remaining")
        if (amount <= 0 || amount > remaining) throw HttpError(422, "amount $amount is not within the balance of $remaining")
        val code = (1..8).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".random() }.joinToString("").chunked(4).joinToString("-")
        val now = ZonedDateTime.now(ZoneOffset.UTC)
        val ticket: J = mutableMapOf("id" to "t-${++lastId}", "kind" to "grant", "amount" to amount, "relatedToId" to g["id"],
            "code" to code, "availableUntil" to stamp(shift(now, g.str("_validity") ?: "P90D")), "_createdAt" to stamp(now))
        tickets += ticket
        return Reply.json(201, ticketOut(ticket, hydrated = true))
    }

    private fun cancelTicket(body: J?): Reply {
        val id = body.str("ticketId") ?: throw HttpError(400, "ticketId is missing")
        val ticket = tickets.find { it["id"] == id && it["kind"] == "grant" } ?: throw HttpError(404, "no grant ticket $id")
        if (ticket["_used"] == true) throw HttpError(409, "ticket $id has already been used")
        tickets.remove(ticket)
        return Reply(204)
    }

    // --- wallet

    private fun ticketOut(t: J, hydrated: Boolean): J = out(t).apply {
        put("ownerId", user["id"])
        if (t["code"] != null) putIfAbsent("qrcode", "labaz:ticket:${t["id"]}:${t["code"]}")
        if (hydrated) put("attachment", when (t["kind"]) {
            "grant" -> grants[t.str("relatedToId")]?.let { grantOut(it, signedIn = true, hydrated = false, withContent = false) }
            "contest-draw" -> drawOut(t.str("relatedToId")!!, hydrated = true)
            else -> null
        })
    }

    /** GET tickets: filter (kinds, availableUntil{Gt,Gte,Lt,Lte}), sort, range, and facet=kind. */
    private fun wallet(r: Request, hydrated: Boolean): Any {
        var list: List<J> = tickets.toList()
        for ((key, value) in jsonParam(r, "filter")) {
            list = when {
                key == "kinds" -> list.filter { it["kind"] in (value as? List<*> ?: throw HttpError(400, "kinds must be a list")) }
                key.startsWith("availableUntil") -> {
                    val bound = time(value) ?: throw HttpError(400, "$key must be a date-time")
                    list.filter {
                        val c = (time(it["availableUntil"]) ?: Instant.MAX).compareTo(bound)
                        when (key.removePrefix("availableUntil")) {
                            "Gt" -> c > 0; "Gte" -> c >= 0; "Lt" -> c < 0; "Lte" -> c <= 0
                            else -> throw HttpError(400, "unknown filter $key")
                        }
                    }
                }
                else -> throw HttpError(400, "unknown filter $key")
            }
        }
        val out = sorted(list, r, "availableUntil").map { ticketOut(it, hydrated) }
        return when (r.query["facet"]) {
            null -> page(out, r.query["range"])
            "kind" -> LinkedHashMap<String, Any?>().apply {
                out.groupBy { it["kind"] as String }.forEach { (kind, group) -> put(kind, page(group, r.query["range"])) }
                put("clover", mapOf("sum" to user["_clovers"]))
            }
            else -> throw HttpError(400, "unknown facet ${r.query["facet"]}")
        }
    }

    private fun contactPreferences(id: String, body: J?): J {
        val ticket = tickets.find { it["id"] == id && it["kind"] == "contest-draw" } ?: throw HttpError(404, "no contest ticket $id")
        val emailOnly = body?.get("emailOnly") as? Boolean ?: throw HttpError(400, "emailOnly must be true or false")
        if (!emailOnly) {
            val phone = body.str("phoneNumber")?.replace(Regex("[ .-]"), "") ?: throw HttpError(400, "phoneNumber is missing")
            if (!Regex("(0|\\+33)[1-9][0-9]{8}").matches(phone)) throw HttpError(400, "invalid phone number")
            user["phoneNumber"] = phone
        }
        ticket["contactPreferences"] = if (emailOnly) "email" else "phone"
        return ticketOut(ticket, hydrated = true)
    }

    // --- contests and draws

    private fun drawn(c: J) = !time(c["drawDate"])!!.isAfter(Instant.now())

    /** A contest ticket wins once the draw is past, for the first `_prizes` tickets taken. */
    private fun won(t: J): Boolean {
        val contest = contestOfDraw[t.str("relatedToId")] ?: return false
        val rank = tickets.filter { it["relatedToId"] == t["relatedToId"] }.sortedBy { it.str("_createdAt") }.indexOf(t)
        return drawn(contest) && rank < (contest["_prizes"] as? Int ?: 0)
    }

    private fun contestOut(c: J, signedIn: Boolean, hydrated: Boolean, withContent: Boolean): J = out(c).apply {
        val now = Instant.now()
        val mine = if (signedIn) tickets.filter { it["relatedToId"] == c.obj("draw").str("id") } else emptyList()
        val open = !time(c["openingDate"])!!.isAfter(now) && time(c["closingDate"])!!.isAfter(now)
        val failed = if (signedIn) failedRules(c) else emptyList()
        remove("draw")
        if (withContent) put("content", blocks(c.list("content"), hydrated, signedIn)) else remove("content")
        put("type", if (c["kind"] == "jo") "contest-jo" else "contest")
        put("drawed", drawn(c))
        put("canParticipate", open && failed.isEmpty() && mine.isEmpty())
        if (signedIn) {
            put("eligibilityRules", metRules(c))
            put("failedEligibilityRules", failed)
            put("tickets", mine.size)
            put("winningTickets", mine.count(::won))
            put("clovers", user["_clovers"])
        }
    }

    private fun drawOut(drawId: String, hydrated: Boolean): J? {
        val contest = contestOfDraw[drawId] ?: return null
        val draw = contest.obj("draw")!!
        val won = tickets.any { it["relatedToId"] == drawId && won(it) }
        return out(draw).apply {
            listOf("prizeTitle", "prizeShortTitle", "prizeDescription").forEach { put(it, contest[it]) }
            put("contestId", contest["id"])
            put("content", blocks(draw.list("content") + if (won) draw.list("_won") else emptyList(), hydrated, true))
            if (hydrated) put("contest", contestOut(contest, signedIn = true, hydrated = false, withContent = false))
        }
    }

    private fun play(c: J, body: J?): J {
        val draw = c.obj("draw")!!
        val now = ZonedDateTime.now(ZoneOffset.UTC)
        if (time(c["openingDate"])!!.isAfter(now.toInstant()) || !time(c["closingDate"])!!.isAfter(now.toInstant())) {
            throw HttpError(409, "contest ${c["id"]} is not open")
        }
        failedRules(c).let { if (it.isNotEmpty()) throw HttpError(403, "not eligible: $it") }
        if (tickets.any { it["relatedToId"] == draw["id"] }) throw HttpError(409, "already taking part in ${c["id"]}")
        val form = body.obj("data").obj("joForm")
        if (c["kind"] == "jo") {
            if (form == null) throw HttpError(400, "this contest needs the form data.joForm")
            listOf("gender", "postalCode", "city").forEach { if (form.str(it).isNullOrBlank()) throw HttpError(400, "joForm.$it is missing") }
            if (form.list("sports").isEmpty()) throw HttpError(400, "joForm.sports is empty")
        }
        val created = stamp(now)
        val ticket: J = mutableMapOf("id" to "t-${++lastId}", "kind" to "contest-draw", "amount" to 1, "relatedToId" to draw["id"],
            "availableUntil" to stamp(shift(ZonedDateTime.parse(c.str("drawDate")), draw.str("_eventDuration") ?: "P30D")),
            "data" to mapOf("renounced" to false), "_createdAt" to created, "_form" to form)
        tickets += ticket
        return mutableMapOf("id" to ticket["id"], "createdAt" to created, "updatedAt" to created, "kind" to "contest-draw",
            "amount" to 1, "ownerId" to user["id"], "relatedToId" to draw["id"])
    }

    // --- offers and screens

    private fun offerOut(o: J, full: Boolean): J = out(o).apply {
        putIfAbsent("kind", "static-code")
        if (full) {
            putIfAbsent("extlinkPrivate", false)
            put("content", blocks(o.list("content"), hydrated = true, signedIn = false))
        } else {
            put("type", "offer")
            listOf("content", "extlinkUrl", "extlinkLabel", "extlinkPrivate").forEach { remove(it) }
        }
    }

    private fun screen(s: J?, id: String, hydrated: Boolean, signedIn: Boolean): J {
        s ?: throw HttpError(404, "no content $id")
        return mutableMapOf("title" to s["title"], "label" to s["label"], "contentId" to id,
            "content" to blocks(s.list("content"), hydrated, signedIn))
    }

    private fun blocks(list: List<Any?>, hydrated: Boolean, signedIn: Boolean): List<Any?> = list.mapNotNull { block(it, hydrated, signedIn) }

    /** A seed block as the app reads it: strings become paragraphs, {type, ref} blocks take the referred item. */
    private fun block(b: Any?, hydrated: Boolean, signedIn: Boolean): Any? {
        if (b is String) return mapOf("type" to "paragraph", "children" to listOf(mapOf("text" to b)))
        if (b !is Map<*, *>) return null
        val ref = b["ref"] as String?
        if (ref != null) {
            val item = when (b["type"]) {
                "grant" -> grants[ref]?.let { grantOut(it, signedIn, hydrated, withContent = false) }
                "contest" -> contests[ref]?.let { contestOut(it, signedIn, hydrated, withContent = false) }
                "offer" -> offers[ref]?.let { offerOut(it, full = false) }
                else -> null
            } ?: return null
            return if (hydrated) item else mapOf("type" to item["type"], "id" to ref)
        }
        return out(b).apply {
            if (!containsKey("children")) return@apply
            put("children", if (b["type"] in TEXT_BLOCKS) b.list("children").map { if (it is String) mapOf("text" to it) else out(it) }
            else blocks(b.list("children"), hydrated, signedIn))
        }
    }

    // --- partners and search

    private fun partnerOut(p: J): J {
        val addresses = p.list("addresses").associateBy { it.str("id") }
        fun addressesOf(ids: List<Any?>) = ids.distinct().mapNotNull { addresses[it] }.map(::out)
        return out(p).apply {
            remove("addresses")
            put("activities", p.list("activities").mapNotNull { a ->
                val activity = activities[a.str("id")] ?: return@mapNotNull null
                val (family, category) = categoryOfFamily.getValue(activity.str("familyId"))
                mapOf("id" to activity["id"], "label" to activity["label"], "addresses" to addressesOf(a.list("addresses")),
                    "category" to mapOf("id" to category["id"], "label" to category["label"]),
                    "family" to mapOf("id" to family["id"], "label" to family["label"]))
            })
            put("registerAddresses", addressesOf(p.list("registerAddresses")))
            put("activityAddresses", addressesOf(p.list("activities").flatMap { it.list("addresses") }))
        }
    }

    /** GetPartnerProfilesFilter: any of each given set must match, and every given set must. */
    private fun filterPartners(f: J): List<J> {
        (f.keys - setOf("ids", "names", "activityIds", "postalCodes", "familyIds")).forEach { throw HttpError(400, "unknown filter $it") }
        fun set(key: String) = f.list(key).map { it.toString() }
        val (ids, names, activityIds, postalCodes, familyIds) = listOf("ids", "names", "activityIds", "postalCodes", "familyIds").map(::set)
        return partners.values.filter { p ->
            val acts = p.list("activities").map { it.str("id") }
            (ids.isEmpty() || p["id"] in ids) &&
                (names.isEmpty() || names.any { norm(p.str("name")!!).contains(norm(it)) }) &&
                (activityIds.isEmpty() || acts.any { it in activityIds }) &&
                (familyIds.isEmpty() || acts.any { activities[it].str("familyId") in familyIds }) &&
                (postalCodes.isEmpty() || p.list("addresses").any { a -> postalCodes.any { a.str("postalCode")!!.startsWith(it) } })
        }.sortedBy { norm(it.str("name")!!) }
    }

    /** Categories and families that at least one partner offers. */
    private fun facets(): List<Any?> {
        val used = partners.values.flatMap { p -> p.list("activities").map { activities[it.str("id")].str("familyId") } }.toSet()
        return seed.list("categories").mapNotNull { c ->
            val families = c.list("families").filter { it.str("id") in used }
                .map { mapOf("id" to it.str("id"), "label" to it.str("label"), "categoryId" to c.str("id")) }
            if (families.isEmpty()) null else mapOf("id" to c.str("id"), "label" to c.str("label"), "families" to families)
        }
    }

    /** The text searched for: SearchFilter's label or q, accents and case left out. */
    private fun searchText(r: Request): String {
        val f = jsonParam(r, "filter")
        return norm(f.str("label") ?: f.str("q") ?: "")
    }

    private fun searchActivities(r: Request): List<J> {
        val q = searchText(r)
        return activities.values.filter { norm(it.str("label")!!).contains(q) }.map(::out)
    }

    private fun searchCities(r: Request): List<J> {
        val q = searchText(r)
        return partners.values.flatMap { it.list("addresses") }.groupBy { it.str("addressLocality")!! }
            .map { (city, addresses) ->
                val codes = addresses.map { it.str("postalCode")!! }.distinct().sorted()
                mutableMapOf<String, Any?>("addressLocality" to city, "label" to city, "postalCodes" to codes)
            }
            .filter { norm(it["label"] as String).contains(q) || (it["postalCodes"] as List<*>).any { c -> c.toString().startsWith(q) } }
    }

    // --- helpers

    /** Sorts on [field] by the query's sort ["attribute","ASC|DESC"], whose attribute must be [default]; ascending without one. */
    private fun sorted(list: List<J>, r: Request, default: String, field: String = default): List<J> {
        val sort = r.query["sort"]?.let { runCatching { parseJson(it) as List<*> }.getOrNull() ?: throw HttpError(400, "sort must be [attribute, order]") }
        val attribute = sort?.getOrNull(0)?.toString() ?: default
        if (attribute != default) throw HttpError(400, "cannot sort by $attribute")
        val ascending = list.sortedBy { item -> item[field]?.toString()?.let(::norm) ?: "\uffff" }
        return when (sort?.getOrNull(1)?.toString() ?: "ASC") {
            "ASC" -> ascending
            "DESC" -> ascending.reversed()
            else -> throw HttpError(400, "order must be ASC or DESC")
        }
    }

    /** A page of [items] for the range "[first,last]" (both included); everything without one. */
    private fun page(items: List<Any?>, range: String?): J {
        val bounds = range?.let { runCatching { parseJson(it) as List<*> }.getOrNull() }?.map { it as? Int }
        if (range != null && (bounds?.size != 2 || bounds.any { it == null || it < 0 })) throw HttpError(400, "range must be [first,last]")
        val first = bounds?.get(0) ?: 0
        val last = bounds?.get(1) ?: (items.size - 1)
        val data = if (first >= items.size || last < first) emptyList() else items.subList(first, minOf(last + 1, items.size))
        return mutableMapOf("data" to data, "total" to items.size, "offset" to first, "limit" to maxOf(0, last - first + 1))
    }

    private fun jsonParam(r: Request, name: String): J = r.query[name]?.let {
        @Suppress("UNCHECKED_CAST")
        runCatching { parseJson(it) as J }.getOrElse { throw HttpError(400, "$name must be a JSON object") }
    } ?: mutableMapOf()

    private fun find(items: Map<String?, J>, id: String) = items[id] ?: throw HttpError(404, "no item $id")

    /** A deep copy for the wire: "_" keys stay here, "/images/..." URLs get the server's base. */
    private fun out(v: Any?): J {
        fun copy(x: Any?, key: String): Any? = when (x) {
            is Map<*, *> -> x.entries.filterNot { it.key.toString().startsWith("_") }
                .associateTo(LinkedHashMap<String, Any?>()) { it.key.toString() to copy(it.value, it.key.toString()) }
            is List<*> -> x.map { copy(it, "") }
            is String -> if (key == "url" && x.startsWith("/")) base + x.substring(1) else x
            else -> x
        }
        @Suppress("UNCHECKED_CAST")
        return copy(v, "") as J
    }

    private fun norm(s: String) = Normalizer.normalize(s, Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").lowercase().trim()

    private fun time(v: Any?): Instant? = (v as? String)?.let { runCatching { OffsetDateTime.parse(it).toInstant() }.getOrNull() }

    private fun shift(t: ZonedDateTime, spec: String): ZonedDateTime = if ('T' in spec) t.plus(Duration.parse(spec)) else t.plus(Period.parse(spec))

    private fun stamp(t: ZonedDateTime): String = t.withZoneSameInstant(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

    private companion object {
        val TEXT_BLOCKS = setOf("paragraph", "heading1", "heading2", "title", "bullet-point")
    }
}
