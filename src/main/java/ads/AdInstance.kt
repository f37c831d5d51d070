package ads

typealias AdInstance = refreshView.AdInstance
