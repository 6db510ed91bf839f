package kiv.project

/** The name of a unit (a node of a development graph). */
case class Unitname(name: String)
