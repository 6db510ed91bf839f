package kiv.prog

/** A variable declaration of a program. */
abstract class Vdecl
