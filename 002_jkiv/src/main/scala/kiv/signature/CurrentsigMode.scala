package kiv.signature

/** The modes of procedures as parts of the current and the installed signature. */
trait CurrentsigMode
trait InstallsigMode
