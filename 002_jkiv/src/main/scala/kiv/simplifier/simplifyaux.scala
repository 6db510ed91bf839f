package kiv.simplifier

/** Auxiliary functions of the simplifier; the unfolding heuristic imports it. */
object simplifyaux

/** The state of a simplification that works on several goals. */
abstract class SimpAllEnvParallel
