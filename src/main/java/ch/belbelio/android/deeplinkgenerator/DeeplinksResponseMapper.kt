/*
 * Copies each response's id and url into a BelbelioDeeplinkGenerator, keeping list order; an empty
 * list gives an empty generator list.
 */
package ch.belbelio.android.deeplinkgenerator

class DeeplinksResponseMapper : (List<BelbelioDeeplinkResponse>) -> BelbelioDeeplinksGenerator {
    override fun invoke(entity: List<BelbelioDeeplinkResponse>): BelbelioDeeplinksGenerator {
        return BelbelioDeeplinksGenerator(entity.map { response ->
            BelbelioDeeplinkGenerator(
                id = response.id,
                url = response.url
            )
        })
    }
}
