package com.selrolia.net.act

/**
 * The home screens open SubAct's feed list under these names; without a video_type it shows type 1.
 */
typealias SkillAct = SubAct
typealias LearnAct = SubAct
typealias EdAct = SubAct
