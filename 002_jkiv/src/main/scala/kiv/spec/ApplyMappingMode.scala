package kiv.spec

/** Modes under mappings and morphisms of specifications. */
trait ApplyMappingMode
trait ApplyMorphismMode
