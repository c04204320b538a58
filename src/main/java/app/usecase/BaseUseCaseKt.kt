/*
 * Lets a use case whose parameter type is Unit be run as execute(), supplying Unit itself.
 */
package app.usecase

suspend inline fun <ResultT : Any> BaseUseCase<Unit, ResultT>.execute() =
    execute(Unit)
